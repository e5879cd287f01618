package app.sync

import app.zoom.ZoomLevel

/**
 * Paces video frames on the wall clock: the first frame after a start, stop or reset anchors the
 * clock, and each later frame waits until its time (at the playback speed) is less than
 * [anticipationUs] away.
 */
class VideoSyncClock @JvmOverloads constructor(
    private val anticipationUs: Long,
    private val speed: ZoomLevel,
    private val progress: ((Long) -> Unit)? = null,
) : SyncClock {
    private val lock = Object()
    private var basePtsUs = -1L
    private var baseTimeUs = 0L
    private var closed = false

    private fun nowUs() = System.nanoTime() / 1000

    fun syncFrame(ptsUs: Long, audioSamplesCount: Long): Boolean {
        synchronized(lock) {
            if (basePtsUs < 0 || ptsUs < basePtsUs) {
                basePtsUs = ptsUs
                baseTimeUs = nowUs()
            } else {
                val dueUs = baseTimeUs + ((ptsUs - basePtsUs) / speed.multiplier).toLong()
                var waitUs = dueUs - nowUs() - anticipationUs
                while (waitUs > 0 && !closed && basePtsUs >= 0) {
                    lock.wait(waitUs / 1000, ((waitUs % 1000) * 1000).toInt())
                    waitUs = dueUs - nowUs() - anticipationUs
                }
            }
            if (closed) return false
        }
        progress?.invoke(ptsUs)
        return true
    }

    override fun onStart() {}

    override fun shouldRender(ptsUs: Long, audioSamplesCount: Long): Boolean = syncFrame(ptsUs, audioSamplesCount)

    override fun onStop() = reset(-1)

    override fun close() {
        synchronized(lock) {
            closed = true
            lock.notifyAll()
        }
    }

    override fun reset(pts: Long) {
        synchronized(lock) {
            basePtsUs = -1
            lock.notifyAll()
        }
    }
}
