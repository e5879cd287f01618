/*
 * Shared, stateless MediaFrame with no content. Sizes and timestamps come back as -1, every flag
 * as false and getFrame as null. close does nothing, so the frame can be closed any number of
 * times.
 */
package app.media

import media.MediaFrame
import java.nio.ByteBuffer

// Empty frame that carries no data and reports every value as missing.
object NullMediaFrame : MediaFrame {
    override fun close() {}
    /**
     * Ignores the timeout and blocking arguments and returns -1 immediately.
     */
    override fun size(timeOut: Int, blocking: Boolean): Long {
        return -1L
    }

    /**
     * Writes nothing, leaving the buffer's position unchanged.
     */
    override fun readInto(buffer: ByteBuffer, blocking: Boolean): Int {
        return -1
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun getTimestamp(timeOut: Int, blocking: Boolean): Long {
        return -1L
    }

    override fun isCorrupt(): Boolean {
        return false
    }

    override fun isKeyFrame(): Boolean {
        return false
    }

    /**
     * Returns false, so a reader waiting for end of stream will not stop on this frame.
     */
    override fun isEndOfStream(): Boolean {
        return false
    }

    override fun getFrame(): Nothing? {
        return null
    }
}
