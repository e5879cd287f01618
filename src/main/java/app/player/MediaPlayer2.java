/*
 * Contract for a player that is set up once with a media source, an output surface and optional
 * audio decoding, then driven by play, pause and seek. A listener receives progress, state,
 * completion, errors, bitrate and audio marker timings.
 */
package app.player;

import android.media.AudioAttributes;
import android.view.Surface;

import app.media.MediaSource;
import app.zoom.ZoomLevel;

import java.io.IOException;

public interface MediaPlayer2 extends AutoCloseable
{
    interface MediaPlayerListener {
        void onProgress(long currentPosition);
        void onStateChanged(long currentState, boolean isPlaying, boolean isBuffering);
        void onCompleted();
        void onError(String error, Exception e);
        void onBitrate(int bitrate);
        void onPlayed(long millis);
        void onMarker();
    }

    /**
     * Adds audio decoding after setup, using the given attributes and speed level.
     */
    void setupAudio(AudioAttributes audioAttributes, ZoomLevel zoomLevel) throws IOException;
    void setup(MediaSource source, Surface glSurface, boolean isDecodingAudio,
               AudioAttributes audioAttributes, ZoomLevel zoomLevel) throws IOException;
    void play(long currentPosition);
    void pause();

    void seekTo(long currentPosition);

    void setMuted(boolean muted);
}
