package app.util

object FrameRecycler {
    /** Gives a frame (or any closeable) back; null is ignored. */
    @JvmStatic
    fun recycle(frame: AutoCloseable?) {
        frame?.close()
    }
}
