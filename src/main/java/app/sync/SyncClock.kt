package app.sync

/** Decides when a decoded buffer is rendered; may block the caller until it is due. */
interface SyncClock : AutoCloseable {
    fun onStart()

    /** audioSamplesCount > 0 marks an audio buffer of that many samples, otherwise a video frame. */
    fun shouldRender(ptsUs: Long, audioSamplesCount: Long): Boolean

    fun onStop()

    override fun close()

    fun reset(pts: Long)
}
