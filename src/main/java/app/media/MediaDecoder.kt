package app.media

import android.media.MediaFormat
import media.MediaFrame

/**
 * AutoCloseable, so it can be released with use when finished.
 */
interface MediaDecoder : AutoCloseable {
    /**
     * Both frame-fetching calls may wait, and they throw InterruptedException if the thread is
     * interrupted.
     */
    @Throws(InterruptedException::class)
    fun pollFrame(): MediaFrame?

    fun getInputFormat(): MediaFormat?
    val outputFormat: MediaFormat?

    @Throws(InterruptedException::class)
    fun takeOutputFrame(): MediaFrame?

    fun queueFrame(frame: MediaFrame)
    fun seekTo(timeUs: Long)
    fun setDropFrames(v: Boolean)
    fun getBufferLevel(bufferLevel: Long): Long

    interface DecoderListener {
        fun onFormatChanged(format: MediaFormat)
        fun onError(error: Throwable)
        fun onEnd()
        fun onFrameReady(
            presentationTimeUs: Long,
            durationUs: Long,
            isKeyFrame: Boolean,
            isValid: Boolean
        )
    }
}
