package app.livesource

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import providers.SchedulerProvider

/**
 * The bitrate limit live streams are asked to keep to. The limit is the top of the range the
 * player last reported ([setRange]); it is sent again whenever the range changes while the
 * controller runs, and only while some stream is active.
 */
interface BitrateController {
    fun setRange(min: Long, max: Long)
    fun start()
    fun stop()
    fun bitrates(): Flowable<Long>

    class Impl(private val sources: LiveSourceCache, private val schedulers: SchedulerProvider) : BitrateController {
        private val range = BehaviorProcessor.create<Pair<Long, Long>>()
        private val running = BehaviorProcessor.createDefault(false)

        override fun setRange(min: Long, max: Long) {
            range.onNext(min to max)
        }

        override fun start() {
            running.onNext(true)
        }

        override fun stop() {
            running.onNext(false)
        }

        override fun bitrates(): Flowable<Long> =
            running.switchMap { on -> if (on) range else Flowable.empty() }
                .observeOn(schedulers.computation())
                .filter { sources.getActive().isNotEmpty() }
                .map { (min, max) -> maxOf(min, max) }
                .distinctUntilChanged()
    }
}
