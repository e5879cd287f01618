/*
 * Paces audio and video against each other: audio calls record how far playback has reached, and
 * each side blocks on a shared lock while it runs more than the allowed drift ahead of the other.
 * Audio waits on videoCondition and video waits on audioCondition, and each signals the other in
 * finally, so every frame can release the opposite side. Until an audio position exists, video
 * timing falls to an internal VideoSyncClock. close wakes all waiters, and reset returns every
 * position to the -1 sentinel.
 */
package app.sync

import app.zoom.ZoomLevel
import app.media.TimeUtils
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class AudioVideoSynchronizer(
    audioSamplingRate: Long,
    audioJitterSize: Long,
    maxDriftUs: Int,
    private val playbackSpeed: ZoomLevel,
) : SyncClock {
    private val samplingRate = audioSamplingRate
    private val jitterSize = audioJitterSize
    /**
     * Drift limit expressed in wall time: maxDriftUs 40000 with a multiplier of 2 becomes 20000.
     */
    private val maxDriftScaled = (maxDriftUs / playbackSpeed.multiplier).toLong()
    /**
     * -1 means no position yet. lastAudioPts is the anchor set by the last audio call that had a
     * positive pts.
     */
    private var lastAudioPts = -1L
    private var lastVideoPts = -1L
    private var lastSyncPts = -1L
    private val lock: Lock = ReentrantLock()
    private val audioCondition: Condition = lock.newCondition()
    private val videoCondition: Condition = lock.newCondition()
    /**
     * Decides video timing on its own until audio has produced a sync position.
     */
    private val driftMonitor = VideoSyncClock(100000L, ZoomLevel.X1)
    /**
     * Samples written since the anchor; reset to zero whenever a new positive pts arrives.
     */
    private var samplesWritten = 0L

    private var closed = false

    private fun syncAudio(
        ptsUs: Long,
        audioSamplesCount: Long,
    ): Boolean {
        lock.lock()

        if (ptsUs > 0L) {
            lastAudioPts = ptsUs
            samplesWritten = 0L
        }

        samplesWritten += audioSamplesCount

        // Estimated audio position: the anchor plus the duration of the samples written beyond
        // jitterSize, via TimeUtils.scale and then multiplied by 1000.
        val currentPtsUs =
            (lastAudioPts +
                (
                    TimeUtils.scale(
                        samplesWritten - jitterSize,
                        samplingRate,
                        1000,
                        false,
                    ) * 1000
                ))

        try {
            // if the audio pts is ahead of the video pts then delay it.
            var delay = ((currentPtsUs - lastVideoPts) / this.playbackSpeed.multiplier).toLong()
            // With multiplier 1, audio at 1,200,000, video at 1,000,000 and drift 40,000 give a
            // delay of 200,000, so audio waits up to 160,000 µs for a video frame.
            var maxWait = delay > maxDriftScaled
            while (maxWait && !closed && lastVideoPts > 0) {
                // A timeout ends the wait even if audio is still ahead; a signal recomputes the
                // delay from the newer video pts.
                if (!videoCondition.await(delay - maxDriftScaled, TimeUnit.MICROSECONDS)) {
                    maxWait = false
                }

                delay = ((currentPtsUs - lastVideoPts) / this.playbackSpeed.multiplier).toLong()
                maxWait = maxWait && delay > maxDriftScaled
            }

            // Audio always renders after waiting; false only follows an interrupt.
            return true
        } catch (e: InterruptedException) {
            Logger.log(e, "syncAudio interrupted")
        } finally {
            // Recorded even on interrupt, so waiting video sees the latest audio position.
            lastSyncPts = currentPtsUs
            audioCondition.signal()
            lock.unlock()
        }

        return false
    }

    private fun syncVideo(ptsUs: Long): Boolean {
        lock.lock()
        try {
            // Video at 1,100,000 against a sync position of 1,000,000, with drift 40,000 and
            // multiplier 1, waits. A frame behind audio gives a negative delay and renders at
            // once.
            if (lastSyncPts >= 0) {
                // if the video pts is ahead of the audio pts then delay it.
                var delay = ((ptsUs - lastSyncPts) / playbackSpeed.multiplier).toLong()
                var maxWait = delay > maxDriftScaled
                while (maxWait && !closed && lastSyncPts > 0) {
                    audioCondition.await(delay - maxDriftScaled, TimeUnit.MICROSECONDS)

                    delay = ((ptsUs - lastSyncPts) / this.playbackSpeed.multiplier).toLong()
                    maxWait = delay > maxDriftScaled
                }
                // The frame is dropped only when it is still at or past the limit, which happens
                // when close ended the wait or the sync position is zero.
                return delay < maxDriftScaled
            } else {
                return driftMonitor.syncFrame(ptsUs, -1)
            }
        } catch (e: InterruptedException) {
            Logger.log(e, "syncVideo interrupted")
        } finally {
            lastVideoPts = ptsUs
            videoCondition.signal()
            lock.unlock()
        }

        return false
    }

    override fun onStart() {
    }

    override fun shouldRender(
        ptsUs: Long,
        audioSamplesCount: Long,
    ): Boolean {
        // A positive sample count marks an audio buffer; zero or negative takes the video path.
        return if (audioSamplesCount > 0L) {
            syncAudio(ptsUs, audioSamplesCount)
        } else {
            syncVideo(ptsUs)
        }
    }

    override fun onStop() {
    }

    /**
     * Holds this object's monitor, which notifyAll requires, or it throws
     * IllegalMonitorStateException.
     */
    @Synchronized
    override fun close() {
        // shutdown
        closed = true
        (this as java.lang.Object).notifyAll()
        // Both conditions are signalled under the lock so blocked audio and video threads wake,
        // see closed and leave their loops.
        lock.lock()
        try {
            audioCondition.signalAll()
            videoCondition.signalAll()
        } finally {
            lock.unlock()
        }
    }

    @Synchronized
    override fun reset(pts: Long) {
        // reset state
        lock.lock()
        try {
            // Back to sentinels: audio skips waiting until a new video frame arrives, and video
            // uses the drift monitor until audio syncs again.
            samplesWritten = 0L
            lastVideoPts = -1
            lastSyncPts = -1
            lastAudioPts = -1
        } finally {
            lock.unlock()
        }

        (this as java.lang.Object).notifyAll()
    }
}
