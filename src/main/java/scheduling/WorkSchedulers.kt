/*
 * Gives RxJava 3's shared IO scheduler for background work, static from Java.
 */
package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object WorkSchedulers {
    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
