package app.audio.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class AdtsWriter {
	/**
	 * Add ADTS Header
	 *
	 * @param data encoded data
	 */
	/** The talkback packet: the ADTS frame behind the stream's 4-byte SSRC (none when 0). */
	public static ByteBuffer addADTStoPacket(byte[] data, int sampleRateIndex, int ssrc) {
		return wrapWithAdtsHeader(data, sampleRateIndex, ssrc);
	}

	public static ByteBuffer wrapWithAdtsHeader(byte[] data, int sampleRateIndex, int duration) {
		// The 7-byte header is counted in the frame length field. For example, a 100-byte payload
		// gives 107.
		int dataLen = data.length + 7;
		// When duration is non-zero, a 4-byte big-endian prefix comes before the header.
		ByteBuffer byteBuffer = ByteBuffer.allocate((duration == 0 ? 0 : 4) + dataLen);
		if (duration != 0) {
			byteBuffer.putInt(duration);
		}
		byteBuffer.put((byte) 0xff);
		byteBuffer.put((byte) 0xf9);//1111 1 00 1 OR 1111 1 00 0
		byteBuffer.put((byte) (0x40 + (sampleRateIndex << 2)));//01 0000 00
		byteBuffer.put((byte) (0x40 + (dataLen >> 11)));
		byteBuffer.put((byte) ((dataLen & 0x07FF) >> 3));
		byteBuffer.put((byte) (((dataLen & 7) << 5) + 0x1F));
		byteBuffer.put((byte) 0xFC);
		// The buffer is rewound so the reader starts at the prefix or header.
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(0);
		return byteBuffer;
	}
}
