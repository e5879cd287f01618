package network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ApiWrapper {

    object ApiWrapperHolder {

        /**
         * Runs the request on the io scheduler and hands its results to the main thread.
         */
        fun <T> doOnIO(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> Observable<T>.doOnIO(): Observable<T> = ApiWrapperHolder.doOnIO(this)
}
