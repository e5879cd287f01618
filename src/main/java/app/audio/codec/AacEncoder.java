/*
 * Wraps an Android MediaCodec AAC-LC encoder. configure creates and starts it, encode pushes one
 * PCM chunk and pulls at most one encoded frame without blocking, and release stops and frees it.
 * Output can lag input, so a call may return null even when its audio was accepted, and later
 * calls then return frames built from earlier input.
 */
package app.audio.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import logging.Logger;
import com.alvavia.da.nfcv2.ByteUtils;

/**
 * An encoder engine using {@link MediaCodec}.
 */
class AacEncoder {

	private MediaCodec codec;
	private MediaCodec.BufferInfo bufferInfo;

	public AacEncoder() {
		bufferInfo = new MediaCodec.BufferInfo();
	}

	/**
	 * Flush and stop may throw if the codec never started, but release still runs in finally.
	 * Nulling codec makes repeat calls, including the one from finalize, do nothing.
	 */
	public void release() {
		if (codec != null) {
			try {
				codec.flush();
				codec.stop();
			} catch (Exception e) {
				Logger.e(e, "ERROR trying to flush and stop the encoder.");
			} finally {
				codec.release();
				codec = null;
			}
		}
	}

	private ByteBuffer getOutputBuffer(int index) {
		return codec.getOutputBuffer(index);
	}

	private static String getMimeType() {
		return MediaFormat.MIMETYPE_AUDIO_AAC;
	}

	private ByteBuffer getInputBuffer(int index) {
		return codec.getInputBuffer(index);
	}

	/**
	 * Configure and start the encoder
	 */
	void configure(int sampleRate, int channelCount, int bitrate) {
		try {
			codec = MediaCodec.createEncoderByType(getMimeType());
			MediaFormat outputFormat = new MediaFormat();
			outputFormat.setString(MediaFormat.KEY_MIME, getMimeType());
			outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			outputFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
			outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
			outputFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
			// Any failure here is only logged, so codec can be left null or unstarted; encode
			// calls then fail inside their own catch and return null.
			codec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		} catch (Exception e) {
			Logger.e(e, "ERROR configuring the encoder.");
		}
	}

	/**
	 * Encode a Byte array of audio data
	 *
	 * @param audioData audio data
	 * @return encoded audio data
	 */
	byte[] encode(final byte[] audioData) {
		if (audioData == null) return null;
		try {
			//get input buffer index
			int inputBufferIndex = codec.dequeueInputBuffer(0);
			// A timeout of 0 means no waiting: with no free input buffer the chunk is dropped and
			// null is returned.
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = getInputBuffer(inputBufferIndex);
				((Buffer) inputBuffer).clear();
				inputBuffer.put(audioData);
				// After put, position equals the number of bytes copied. Presentation time and
				// flags are both passed as 0.
				codec.queueInputBuffer(inputBufferIndex, 0, inputBuffer.position(), 0, 0);

				// A negative index, meaning no output is ready yet or the output format changed,
				// falls through to return null.
				int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
				if (outputBufferIndex >= 0) {
					ByteBuffer outputBuffer = getOutputBuffer(outputBufferIndex);
					byte[] encodedBytes = new byte[bufferInfo.size];
					outputBuffer.get(encodedBytes, 0, encodedBytes.length);
					// Only an exact flags match counts. The codec-config frame is released and
					// skipped rather than returned to the caller.
					if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
						((Buffer) outputBuffer).clear();
						codec.releaseOutputBuffer(outputBufferIndex, false);
						Logger.debug("Ignoring config bytes %s", ByteUtils.bytes2HexString(encodedBytes));
						return null;
					}
					codec.releaseOutputBuffer(outputBufferIndex, false);
					return encodedBytes;
				}
			}
		} catch (Exception e) {
			Logger.w(e, "Can't encode audio from MIC");
		}
		return null;
	}

	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}
}
