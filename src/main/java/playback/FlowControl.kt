/*
 * Tracks a stream buffer level and derives two flags from it: a gate state that each subclass sets
 * in update, and a write-allowed flag with hysteresis. Every change to the level, the enabled
 * state or the user-blocked state runs update and then the write check. Level changes are also
 * published on levels.
 */
package playback

import io.reactivex.rxjava3.core.Flowable
import logging.logd

internal abstract class FlowControl {
    val levelPercent: Float
        get() = level * 100f / BUFFER_MAX

    var level: Long = 0
        private set

    private val levelSubject: io.reactivex.rxjava3.processors.BehaviorProcessor<Long> = io.reactivex.rxjava3.processors.BehaviorProcessor.create()
    val levels: Flowable<Long> = levelSubject.onBackpressureLatest()

    var isWriteAllowed = true
        private set

    var isEnabled = true
        private set

    var isGateOpen = false
        private set

    var isUserBlocked = false
        private set

    private fun recalculate() {

        update()

        val wasWriteAllowed = isWriteAllowed

        updateWriteAllowed()

        if (wasWriteAllowed != isWriteAllowed) {
            logd("writeAllowed change $wasWriteAllowed->$isWriteAllowed")
        }
    }

    abstract fun update()

    private fun updateWriteAllowed() {
        // Hysteresis on a maximum of 40000: writing stops once the level reaches 40000 and resumes
        // only below 20000, so after a pause a level of 30000 still leaves it false.
        isWriteAllowed = isWriteAllowed && level < PAUSE_WRITE_LEVEL
        isWriteAllowed = isWriteAllowed || level < RESUME_WRITE_LEVEL
    }

    fun updateLevel(level: Long) {
        this.level = level

        recalculate()

        // Published after recalculate, so subscribers see flags already updated for this level.
        levelSubject.onNext(level)
    }

    fun setEnabled(enabled: Boolean) {

        if (isEnabled == enabled) {
            return
        }

        isEnabled = enabled

        recalculate()
    }

    fun setUserBlocked(isBlocked: Boolean) {

        if (isUserBlocked == isBlocked) {
            return
        }

        isUserBlocked = isBlocked

        recalculate()
    }

    protected fun setGateOpen(isOpen: Boolean) {
        isGateOpen = isOpen
    }

    companion object {
        /**
         * levelPercent divides by this, so a level of 10000 reads as 25 percent.
         */
        private val BUFFER_MAX = 20L * 2000

        private val RESUME_WRITE_LEVEL = BUFFER_MAX / 2
        private val PAUSE_WRITE_LEVEL = BUFFER_MAX
    }
}
