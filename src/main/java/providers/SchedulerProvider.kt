package providers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The schedulers the stream layer runs its work on. */
interface SchedulerProvider {
    fun computation(): Scheduler
    fun background(): Scheduler
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
