/*
 * Plays decoded PCM audio through an AudioTrack whose format comes from a decoder's MediaFormat,
 * and whose buffer size, speed and pitch follow a ZoomLevel. The owner creates it, calls play,
 * then repeatedly calls write with a chunk of PCM and a marker position in frames. When the track
 * reaches that marker, its listener stores the wall-clock time, and the next write reports the
 * milliseconds elapsed since then through onPlayed. That marker time is shared between the track's
 * callback thread and the writing thread and is guarded by the instance monitor. close detaches
 * the listener, then stops and releases the track.
 */
package app.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.PlaybackParams;
import android.os.Build;

import app.zoom.ZoomLevel;
import logging.Logger;

import java.nio.ByteBuffer;

public class AudioTrackWrapper implements AutoCloseable
{
    /**
     * Receives the marker event from the track's listener and, on a later write, the delay in
     * milliseconds between reaching the marker and that write finishing.
     */
    interface AudioTrackCallback
    {
        void onPlayed(long millis);

        void onMarker();
    }
    private final AudioTrack mTrack;
    private final AudioTrackWrapper.AudioTrackCallback mCallback;
    /**
     * Wall-clock time of the last reached marker, or 0 when none is waiting to be reported; the
     * listener sets it and write clears it.
     */
    private long markerTimeMs = 0;
    /**
     * Usage taken from the audio attributes; setMuted pauses and flushes only for
     * voice-communication usage and only changes volume otherwise.
     */
    private Integer usage = null;

    AudioTrackWrapper(final MediaFormat fmt,
                      final AudioAttributes audioAttributes,
                      final  AudioTrackWrapper.AudioTrackCallback callback,
                      final ZoomLevel zoomLevel)
    {
        int sampleRate = fmt.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int numChannels = fmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // Any channel count other than 1 is played as stereo, and samples are always 16-bit PCM.
        int channelConfig = (numChannels == 1) ?
                AudioFormat.CHANNEL_OUT_MONO :
                AudioFormat.CHANNEL_OUT_STEREO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        // Example: with a minimum of 4096 bytes and a multiplier of 1.5, the buffer becomes 4096 ×
        // 3 = 12288 bytes; at X1 it stays at 4096.
        int minBufSize = AudioTrack.getMinBufferSize(
                sampleRate, channelConfig, encoding);


        // Away from normal speed the buffer grows with twice the speed multiplier.
        int bufferSize = zoomLevel == ZoomLevel.X1? minBufSize :
                (int) ((float)minBufSize * (zoomLevel.getMultiplier() * 2));


        mCallback = callback;
        usage = audioAttributes.getUsage();

        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(encoding)
                .build();

        AudioTrack.Builder audioTrackBuilder = new AudioTrack.Builder()
                .setAudioFormat(audioFormat)
                .setSessionId(0)
                .setAudioAttributes(audioAttributes)
                .setBufferSizeInBytes(bufferSize);

        // Low-latency output only at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if (zoomLevel == ZoomLevel.X1)
            {
                audioTrackBuilder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
            }
        }

        mTrack = audioTrackBuilder.build();


        // Playback speed follows the speed level; pitch is clamped to 0.5..2.0.
        try
        {
            // Pitch follows the multiplier within the clamp, so 4.0 gives pitch 2.0 and 0.25 gives
            // 0.5; a failure here is only logged and construction continues.
            PlaybackParams playbackParams = mTrack.getPlaybackParams();
            PlaybackParams paramsWithSpeed = playbackParams
                    .setSpeed(zoomLevel.getMultiplier())
                    .setPitch(java.lang.Math.max(0.5f,
                            java.lang.Math.min(2.0f, zoomLevel.getMultiplier())));
            mTrack.setPlaybackParams(paramsWithSpeed);
        }
        catch (Exception e)
        {
            Logger.w(e,"Error while setting parameters");
        }

        mTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener()
        {
            @Override
            public void onMarkerReached(AudioTrack track)
            {
                // Runs on the track's callback thread, so the time is stored under the same lock
                // that write uses to read and clear it.
                synchronized (AudioTrackWrapper.this)
                {
                    markerTimeMs = System.currentTimeMillis();
                    mCallback.onMarker();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track)
            {
                // nothing to do
            }
        });

    }

    private void setVolume(float left)
    {
        mTrack.setVolume(left);
    }

    private boolean isVoiceCommunicationUsage() {
        return usage == (AudioAttributes.USAGE_VOICE_COMMUNICATION);
    }

    void play()
    {
        mTrack.play();
    }

    public void setMuted(final boolean muted)
    {
        // Muting sets volume 0; for voice-communication usage it also pauses and flushes, dropping
        // audio already queued, and unmuting starts playback again.
        if (muted)
        {
            setVolume(0.0f);
            if (isVoiceCommunicationUsage())
            {
                mTrack.pause();
                mTrack.flush();
            }
        }
        else
        {
            setVolume(1.0f);
            if (isVoiceCommunicationUsage()) {
                mTrack.play();
            }
        }
    }

    void write(ByteBuffer buffer, int markerPositionInFrames)
    {
        // The marker is set before the blocking write, so the listener can fire for the frame
        // position passed with this chunk.
        mTrack.setNotificationMarkerPosition(markerPositionInFrames);
        mTrack.write(buffer, buffer.remaining(),
                AudioTrack.WRITE_BLOCKING);

        // Report the time elapsed since the last marker was reached.
        synchronized (this)
        {
            // Each reached marker is reported at most once, and only the latest one if several
            // arrive between writes. Example: marker reached at 1000 ms, write returns at 1030 ms,
            // so onPlayed(30) is sent and the time is reset to 0.
            if (markerTimeMs != 0)
            {
                mCallback.onPlayed(System.currentTimeMillis() - markerTimeMs);
                markerTimeMs = 0L;
            }
        }
    }

    @Override
    public void close()
    {
        try
        {
            // The listener is removed first so no marker callback reaches the owner during
            // teardown.
            mTrack.setPlaybackPositionUpdateListener(null);
            mTrack.stop();
        }
        catch (Exception e)
        {
            Logger.e(e,"mTrack_close stop error");
        }
        // release sits in its own try so it still runs when stop throws.
        try
        {
            mTrack.release();
        }
        catch (Exception e)
        {
            Logger.e(e,"mTrack_close release error");
        }

    }

    /**
     * The track's buffer size in frames, where a 16-bit stereo frame is four bytes.
     */
    public long getBufferSizeInFrames() {
        return mTrack.getBufferSizeInFrames();
    }

    int getChannelCount()
    {
        return mTrack.getChannelCount();
    }

    int getSampleRate()
    {
        return mTrack.getSampleRate();
    }

}
