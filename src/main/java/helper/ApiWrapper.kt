package helper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Runs a request on the io scheduler. */
class ApiWrapper {
    fun <T> doOnIO(observable: Observable<T>): Observable<T> = observable.subscribeOn(Schedulers.io())

    companion object {
        @JvmField
        val INSTANCE = ApiWrapper()
    }
}
