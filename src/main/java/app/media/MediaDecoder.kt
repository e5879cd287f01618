/*
 * Contract for a closeable decoder that hands out decoded MediaFrames, reports its input and
 * output formats, and takes seek and frame-drop settings. DecoderListener carries format, error,
 * end, buffer-range and frame-ready notifications.
 */
package app.media

import android.media.MediaFormat
import media.MediaFrame

interface MediaDecoder : AutoCloseable {
    /**
     * Both pollFrame and takeOutputFrame may block and throw InterruptedException when the waiting
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun pollFrame(): MediaFrame?

    fun getInputFormat(): MediaFormat?
    fun getOutputFormat(): MediaFormat?

    @Throws(InterruptedException::class)
    fun takeOutputFrame(): MediaFrame?

    fun setOutputSurface(frame: MediaFrame)
    fun seekTo(timeUs: Long)
    fun setDropFrames(v: Boolean)
    fun getBufferLevel(bufferLevel: Long): Long

    interface DecoderListener {
        fun onFormatChanged(format: MediaFormat)
        fun onError(error: Throwable)
        fun onEnd()
        fun onBufferRangeChanged(startWcMs: Long, endWcMs: Long, seek: Boolean, eos: Boolean)
        fun onFrameReady(
            presentationTimeUs: Long,
            durationUs: Long,
            isKeyFrame: Boolean,
            isValid: Boolean
        )
    }
}
