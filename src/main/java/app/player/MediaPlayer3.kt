/*
 * Plays decoded audio and video by routing each decoder output buffer into an OutputBufferQueue
 * per stream. A shared SyncClock decides whether a buffer is written or rendered, or just
 * released. startVideo and startAudio build the queues and the clock, renderOutput feeds them,
 * resume, pause and seek forward to the clock and both queues, and close recycles them. Once audio
 * is started the clock is an AudioVideoSynchronizer whichever start ran first, and video drop
 * decisions consult it too. With video alone a VideoSyncClock is used. Buffers handed back to the
 * decoder are reported through onStateChanged.
 */
package app.player

import android.media.MediaCodec
import android.os.SystemClock
import logging.Logger
import app.sync.AudioVideoSynchronizer
import app.sync.SyncClock
import app.sync.VideoSyncClock
import app.util.FrameRecycler
import app.zoom.ZoomLevel

class MediaPlayer3(
    private val name: String,
    private val callbacks: MediaPlayer2.MediaPlayerListener?,
    private val debug: Boolean,
    private val playbackSpeed: ZoomLevel
) : AutoCloseable {
    /**
     * Null before any start method and after close; isFrameDue then answers false.
     */
    private var clock: SyncClock? = null
    /**
     * Only read by VideoListener's debug log of the delay to the first rendered frame.
     */
    private var resumedAtMs = 0L

    /**
     * Video passes -1 as the sample count; audio passes the frames in its buffer.
     */
    private fun isFrameDue(ptsUs: Long, audioSamplesCount: Long) =
        clock?.shouldRender(
            ptsUs,
            audioSamplesCount
        ) ?: false

    private fun notifyTimeUpdate(time: Long) {
        callbacks?.onProgress(time)
    }

    @Synchronized
    fun resume() {
        if (debug) Logger.debug("resume")
        resumedAtMs = SystemClock.uptimeMillis()
        clock?.onStart()
        audioRenderer?.pause()
        videoRenderer?.pause()
    }


    private var audioRenderer: OutputBufferQueue? = null
    private var videoRenderer: OutputBufferQueue? = null


    @Synchronized
    fun startVideo(videoDecoder: MediaDecoder) {
        // Keeps an existing clock, so if startAudio already ran its synchronizer stays in charge.
        if (clock == null) {
            clock = VideoSyncClock(
                PLAYBACK_ANTICIPATION,
                playbackSpeed
            ) { time -> notifyTimeUpdate(time) }
        }

        val renderer = OutputBufferQueue(
            "$name.videoRenderer",
            RENDERER_QUEUE_SIZE,
            VideoListener(videoDecoder)
        )
        videoRenderer = renderer
        renderer.startRendering()
    }


    @Synchronized
    fun renderOutput(
        index: Int,
        bufferInfo: MediaCodec.BufferInfo,
        isVideo: Boolean
    ) {
        // Buffers for a stream whose start method has not run, or after close, are ignored here.
        if (isVideo) {
            videoRenderer?.enqueue(
                index,
                bufferInfo
            )
        } else {
            audioRenderer?.enqueue(
                index,
                bufferInfo
            )
        }
    }

    @Synchronized
    fun pause() {
        if (debug) Logger.debug("pause")
        audioRenderer?.resume()
        videoRenderer?.resume()
        clock?.onStop()
    }

    /**
     * Nulling the fields makes every later call a no-op through the safe calls.
     */
    override fun close() {
        if (debug) Logger.debug("close")
        FrameRecycler.recycle(clock)
        FrameRecycler.recycle(audioRenderer)
        FrameRecycler.recycle(videoRenderer)

        clock = null
        videoRenderer = null
        audioRenderer = null
    }

    @Synchronized
    fun seek(position: Long) {
        if (debug) Logger.debug("seek: $position")
        clock?.reset(position)
        audioRenderer?.seekTo(position)
        videoRenderer?.seekTo(position)
    }

    @Synchronized
    fun startAudio(
        audioDecoder: MediaDecoder,
        audioPlayback: AudioTrackWrapper,
        playbackSpeed: ZoomLevel
    ) {
        val bufferSizeInFrames = audioPlayback.bufferSizeInFrames
        // Any earlier clock, including a VideoSyncClock from startVideo, is recycled and replaced,
        // so audio owns timing once started.
        FrameRecycler.recycle(clock)
        clock = AudioVideoSynchronizer(
            audioPlayback.sampleRate.toLong(),
            bufferSizeInFrames,
            PLAYBACK_ANTICIPATION.toInt(),
            playbackSpeed
        )
        val renderer = OutputBufferQueue(
            "$name.audioRenderer",
            RENDERER_QUEUE_SIZE,
            AudioListener(
                audioDecoder,
                audioPlayback
            )
        )
        renderer.startRendering()
        audioRenderer = renderer
    }

    private inner class AudioListener constructor(
        private val decoder: MediaDecoder,
        private val audioPlayback: AudioTrackWrapper
    ) : OutputBufferQueue.Callback {
        /**
         * Running total of frames written, passed to each write as the cumulative position.
         */
        private var sampleCount: Int = 0

        /**
         * Releases the buffer without writing any audio and reports false as the third argument.
         */
        override fun onFrameReady(
            index: Int,
            timestamp: Long,
            render: Boolean
        ) {
            decoder.releaseOutputBuffer(
                index,
                false
            )
            callbacks?.onStateChanged(
                timestamp,
                true,
                false
            )
        }

        override fun onFrameDropped(
            index: Int,
            timestamp: Long
        ) {
            // Decides per buffer: a null buffer only raises an error, a buffer the clock rejects
            // is released unwritten, anything else is counted and written.
            val buffer = decoder.getOutputBuffer(index)
            if (buffer == null) {
                callbacks?.onError(
                    "error handling audio index",
                    NullPointerException("outputBuffer cannot be null!")
                )
                return
            }
            // Samples per channel, two bytes per sample
            val frames = buffer.limit() / audioPlayback.channelCount / 2
            // For example a 4096-byte stereo buffer gives 4096 / 2 / 2 = 1024 frames, which the
            // clock weighs against timestamp before any write.
            if (!isFrameDue(
                    timestamp,
                    frames.toLong()
                )
            ) {
                decoder.releaseOutputBuffer(
                    index,
                    false
                )
                callbacks?.onStateChanged(
                    timestamp,
                    true,
                    false
                )
                return
            }

            sampleCount += frames

            // A zero-length buffer adds 0 to sampleCount and skips the write, but is still
            // released and reported as played.
            if (buffer.limit() > NOTHING) {
                audioPlayback.write(
                    buffer,
                    sampleCount
                )
            }

            decoder.releaseOutputBuffer(
                index,
                false
            )
            callbacks?.onStateChanged(
                timestamp,
                true,
                true
            )
        }
    }

    private inner class VideoListener constructor(private val decoder: MediaDecoder) :
        OutputBufferQueue.Callback {

        /**
         * Render value of the current run of frames; with frameCount it measures run length for
         * debug logs.
         */
        private var rendered = false

        private var frameCount = 0
        private var firstFrame = true

        /**
         * In debug only, logs the delay from resume to the first rendered frame, each run of equal
         * render decisions when it ends, and every 100th frame of a run. Decisions true, true,
         * true, false log count 3 when the false arrives, then counting restarts at 1.
         */
        private fun logRender(render: Boolean) {
            if (!debug) return
            if (render && firstFrame) {
                val delay = SystemClock.uptimeMillis() - resumedAtMs
                Logger.debug("firstRender: $delay")
                firstFrame = false
            }
            if (render != rendered) {
                if (debug) Logger.debug("Render video frames - render: $rendered count: $frameCount")
                if (debug) Logger.debug("Render video frames - render: $render")
                rendered = render
                frameCount = 0
            }
            frameCount++
            if (frameCount % 100 == 0 && debug) {
                Logger.debug("Render video frames - render: $rendered count: $frameCount")
            }
        }

        /**
         * The queue has already chosen render, so the frame is shown or discarded without asking
         * the clock.
         */
        override fun onFrameReady(
            index: Int,
            timestamp: Long,
            render: Boolean
        ) {
            logRender(render)
            decoder.releaseOutputBuffer(
                index,
                render
            )
            callbacks?.onStateChanged(
                timestamp,
                false,
                render
            )
        }

        override fun onFrameDropped(
            index: Int,
            timestamp: Long
        ) {
            // Asks the clock whether the frame is still due; with no clock it is released unshown.
            val render = isFrameDue(
                timestamp,
                -1
            )
            logRender(render)
            decoder.releaseOutputBuffer(
                index,
                render
            )
            callbacks?.onStateChanged(
                timestamp,
                false,
                render
            )
        }
    }

    companion object {
        /**
         * NOTHING is the byte-limit threshold for audio writes; the other two are handed to the
         * clocks and each OutputBufferQueue.
         */
        private const val NOTHING = 0
        private const val PLAYBACK_ANTICIPATION = 100000L
        private const val RENDERER_QUEUE_SIZE = 100
    }
}
