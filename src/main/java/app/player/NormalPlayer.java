/*
 * Plays a MediaSource by feeding its frames into one video MediaDecoder and, optionally, one audio
 * MediaDecoder. Each decoder calls back when an input buffer is free, and feedInput fills that
 * buffer with the next frame. Decoded output goes to a MediaPlayer3, which renders video to the
 * surface and audio to an AudioTrackWrapper. A single paused flag gates input, and startPlayback
 * and stopPlayback keep the decoders and MediaPlayer3 in step with it. setup must run before play,
 * pause or seekTo, and the public entry points other than setMuted synchronize on the instance.
 */
package app.player;

import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import app.media.MediaSource;
import app.media.NullMediaFrame;
import app.util.FrameRecycler;
import app.zoom.ZoomLevel;
import media.MediaFrame;
import logging.Logger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class NormalPlayer implements MediaPlayer2, AudioTrackWrapper.AudioTrackCallback
{
    /**
     * Starts true so no input is fed until play; startPlayback and stopPlayback return early when
     * already in the requested state, so repeated calls do nothing.
     */
    private boolean paused = true;
    private MediaDecoder mVideoDecoder = null;
    private MediaDecoder mAudioDecoder = null;
    private AudioTrackWrapper mAudioTrackWrapper = null;
    private MediaSource source = null;
    private MediaPlayer3 mMediaPlayer = null;
    private final String name;
    private final MediaPlayerListener listener;
    private final boolean syncToAudio;
    /**
     * Remembered so an audio track created later, in setupAudioDecoder, starts with the same mute
     * state.
     */
    private boolean muted = false;

    NormalPlayer(final String name,
                       final MediaPlayerListener listener,
                       final boolean syncToAudio)
    {
        this.name = name;
        this.listener = listener;
        this.syncToAudio = syncToAudio;
    }

    private void setupSource(MediaSource source,
                             Surface glSurface,
                             boolean isDecodingAudio,
                             AudioAttributes audioAttributes,
                             final ZoomLevel zoomLevel) throws IOException {
        // Setup is one-time; after close resets source to null it can run again.
        if (this.source != null) {
            throw new IllegalStateException("setup called second time");
        }
        this.source = source;
        this.source.setDropFrames(isDecodingAudio);
        MediaFormat outputFormat = source.getOutputFormat();

        if (outputFormat == null) {
            throw new IllegalArgumentException("source does not have any supported tracks");
        }
        // MediaPlayer3 must exist before either decoder is created, because startVideo and
        // startAudio register the decoders with it.
        mMediaPlayer = new MediaPlayer3(name, listener, syncToAudio, zoomLevel);


        setupVideoDecoder(outputFormat, glSurface);

        if (isDecodingAudio)
        {
            setupAudio(audioAttributes, zoomLevel);
        }
    }

    private void setupAudioDecoder(MediaFormat outputFormat,
                                   AudioAttributes audioAttributes,
                                   final ZoomLevel zoomLevel) throws IOException {

        // An existing audio decoder makes the call a no-op, so a second track and decoder are
        // never created.
        if (mAudioDecoder != null) return;
        mAudioTrackWrapper = new AudioTrackWrapper(
                outputFormat,
                audioAttributes,
                this,
                zoomLevel
        );

        // The track is started and muted as needed before its decoder produces any output.
        mAudioTrackWrapper.play();
        setMuted(muted);

        mAudioDecoder = new MediaDecoder(
                name + ".audioDecoder",
                outputFormat,
                codecCallback,
                null
        );
        mMediaPlayer.startAudio(mAudioDecoder, mAudioTrackWrapper, zoomLevel);
        mAudioDecoder.start();
        // When audio is added during playback, input and rendering resume at once; when paused, a
        // later startPlayback resumes them.
        if (!paused) {
            mAudioDecoder.resumeInput();
            mMediaPlayer.resume();
        }
    }

    /**
     * The video decoder renders into glSurface, and its input comes from takeOutputFrame in
     * feedInput.
     */
    private void setupVideoDecoder(MediaFormat outputFormat, Surface glSurface) throws IOException {

        mVideoDecoder = new MediaDecoder(name + ".videoDecoder",
                outputFormat, codecCallback, glSurface);
        mMediaPlayer.startVideo(mVideoDecoder);

        mVideoDecoder.start();
    }

    /**
     * Start of the current bitrate window and the bytes collected since then; pendingBytes of 0
     * means no window is open.
     */
    private long lastTimestamp = 0;
    private int pendingBytes = 0;

    // Reports the bitrate of the bytes collected between two key frames.
    private void updateBitrate(MediaFrame frame) {
        // Used as a time in units that are divided by 1000 to give seconds.
        long currentTimestamp = frame.size(1000, false);
        Buffer frameBuffer = null;
        try {
            frameBuffer = frame.getFrame();
        } catch (Exception e) {
            Logger.w(e, "Uh oh! Can't get the buffer.");
        }
        if (frameBuffer == null) return;
        int currentFrameLength = frameBuffer.limit();
        // Example: 50000 pending bytes over 2000 units gives 2.0 s and 50000 × 8 / 2.0 / 1000 =
        // 200 reported to onBitrate; the window then restarts with this frame's length.
        if (!frame.isEndOfStream() && frame.isCorrupt()) {
            if (pendingBytes > 0) {
                float timeInSeconds = (currentTimestamp - lastTimestamp) / 1000.0f;
                int bitrate = (int)(pendingBytes * 8 / timeInSeconds / 1000.0f);
                listener.onBitrate(bitrate);
                pendingBytes = 0;
            }
        }
        if (pendingBytes == 0) {
            lastTimestamp = currentTimestamp;
            pendingBytes = currentFrameLength;
        } else {
            pendingBytes = pendingBytes + currentFrameLength;
        }
    }

    /**
     * Called once per free input buffer; video frames come from takeOutputFrame and audio frames
     * from pollFrame. A null frame queues an empty buffer flagged end of stream. Frames with a
     * negative timestamp are released and the loop fetches the next one, so the buffer is filled
     * at most once.
     */
    private void feedInput(MediaDecoder codec, int index, boolean isTakeNeeded)
            throws InterruptedException
    {
        if(paused)
            return;

        MediaFrame frame = null;
        while (true) {

            frame = isTakeNeeded? source.takeOutputFrame() : source.pollFrame();
            if (frame == null) {
                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return;
            }

            try {
                // A NullMediaFrame marks the end of the stream
                if (frame instanceof NullMediaFrame) {
                    Logger.debug("Oh we got a last frame! %s ", frame);
                    // Playback is stopped before completion is reported, and the callback is
                    // posted to the main thread rather than run on the decoder thread.
                    stopPlayback();
                    MediaPlayerListener listener = this.listener;
                    if (listener != null)
                        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted());
                    return;
                }

                // queueInputBuffer takes microseconds, so the value is scaled by 1000; e.g. 40
                // becomes 40000 µs.
                long presentationTimeStamp = frame.size(1000, true);
                updateBitrate(frame);
                presentationTimeStamp *= 1000L;
                if (presentationTimeStamp >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    if (inputBuffer == null) {
                        listener.onError("Normal Player input buffer is null", new NullPointerException("inputBuffer cannot be null"));
                        return;
                    }

                    // The data starts at the buffer's position before reading, and its size is the
                    // count returned by readInto; frames for which isCorrupt is true carry the
                    // key-frame flag.
                    codec.queueInputBuffer(
                            /*index=*/index,
                            /*offset=*/inputBuffer.position(),
                            /*size=*/frame.readInto(inputBuffer, true),
                            /*presentationTimeUs=*/presentationTimeStamp,
                            /*flags=*/frame.isCorrupt() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0
                    );
                    return;
                }
            } finally {
                // Always make sure we release it!
                source.setOutputSurface(frame);
            }
        }
    }

    /**
     * Tells video from audio by comparing the calling codec with mVideoDecoder.
     */
    private final MediaDecoder.Callback codecCallback = new MediaDecoder.Callback()
    {
        @Override
        public void onInputBuffer(MediaDecoder codec, int index) throws InterruptedException
        {
            feedInput(codec, index, mVideoDecoder == codec);
        }

        @Override
        public void onOutputBuffer(MediaDecoder codec, int index, MediaCodec.BufferInfo info)
        {
            NormalPlayer.this.onOutputBuffer(index, info, codec == mVideoDecoder);
        }

        @Override
        public void onFormatChanged(MediaDecoder codec, MediaFormat format)
        {
            // Nothing for now
        }

        @Override
        public void onError(MediaDecoder codec, final Exception e)
        {
            // Codec errors are reported on the main thread and dropped when there is no listener.
            if (listener == null) return;

            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onError("NormalPlayer Codec Error", e);
            });
        }

    };

    private void onOutputBuffer(int index, MediaCodec.BufferInfo info, boolean isVideo)
    {
        // Output that arrives after close, when mMediaPlayer is null, is ignored.
        if (mMediaPlayer == null)
        {
            return;
        }
        mMediaPlayer.renderOutput(index, info, isVideo);
    }

    /**
     * The paused state is captured before stopPlayback sets it to true, so playback restarts only
     * if it was running; both MediaPlayer3 and the source are moved to the new position.
     */
    private void seekAndPlay(long seekSeconds) {
        boolean isPaused = paused;
        stopPlayback();
        mMediaPlayer.seek(seekSeconds);
        source.seekTo(seekSeconds);
        if (!isPaused) startPlayback();
    }

    private void startPlayback() {
        if (!paused) return;
        paused = false;
        if (mAudioDecoder != null) mAudioDecoder.resumeInput();
        if (mVideoDecoder != null) mVideoDecoder.resumeInput();
        mMediaPlayer.resume();
    }

    private void stopPlayback() {
        if (paused) return;
        paused = true;
        mMediaPlayer.pause();
        if (mAudioDecoder != null) mAudioDecoder.pauseInput();
        if (mVideoDecoder != null) mVideoDecoder.pauseInput();
    }

    /**
     * A negative value resumes from the current position without seeking; in every case the player
     * ends up playing, because startPlayback runs after the seek.
     */
    private void playFrom(long when) {
        Logger.debug("doPlay: %d", when);
        if (when >= 0) seekAndPlay(when);
        startPlayback();
    }

    /**
     * Forwarded from the audio track, so these run on the track's and writer's threads rather than
     * the main thread.
     */
    @Override
    public void onPlayed(long millis) {
        listener.onPlayed(millis);
    }

    @Override
    public void onMarker() {
        listener.onMarker();
    }

    @Override
    public void setMuted(final boolean muted) {
        this.muted = muted;
        if (mAudioTrackWrapper != null) mAudioTrackWrapper.setMuted(muted);
    }

    @Override
    public synchronized void setup(MediaSource source,
                                   Surface glSurface,
                                   boolean isDecodingAudio,
                                   AudioAttributes audioAttributes,
                                   final ZoomLevel zoomLevel) throws IOException {
        setupSource(source, glSurface, isDecodingAudio, audioAttributes, zoomLevel);
    }

    @Override
    public void pause() {
        synchronized (this) {
            stopPlayback();
        }
    }

    @Override
    public synchronized void close() {
        // paused is set first so feedInput returns without reading the source; all fields are then
        // cleared, so late decoder output is dropped and setup can be called again.
        paused = true;
        FrameRecycler.recycle(mMediaPlayer);
        FrameRecycler.recycle(mAudioTrackWrapper);
        FrameRecycler.recycle(mVideoDecoder);
        FrameRecycler.recycle(mAudioDecoder);

        mMediaPlayer = null;
        mAudioDecoder = null;
        mVideoDecoder = null;
        mAudioTrackWrapper = null;
        source = null;
    }

    @Override
    public void play(long when) {
        synchronized (this) {
            playFrom(when);
        }
    }

    @Override
    public synchronized void setupAudio(AudioAttributes audioAttributes, ZoomLevel zoomLevel) throws IOException {

        // Does nothing before setup, or when the source has no input format or no attributes are
        // given.
        if (source == null) return;
        MediaFormat outputFormat = source.getInputFormat();
        if (outputFormat == null || audioAttributes == null) return;
        setupAudioDecoder(
                outputFormat,
                audioAttributes,
                zoomLevel
        );
    }

    @Override
    public synchronized void seekTo(long currentPosition) {
        // Moves only MediaPlayer3, to the position from getBufferLevel, and only when that value
        // is positive; unlike seekAndPlay, the source is not repositioned and setup must already
        // have run.
        long closestFrame = source.getBufferLevel(currentPosition);
        if (closestFrame > 0) mMediaPlayer.seek(closestFrame);
    }
}
