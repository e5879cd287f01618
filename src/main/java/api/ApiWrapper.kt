package api

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a request on the io scheduler and delivers its result on the main thread. Takes RxJava 2
 * and RxJava 3 streams alike.
 */
object ApiWrapper {
    @JvmStatic
    fun <T : Any> wrap(observable: io.reactivex.Observable<T>): io.reactivex.Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The name the call code uses for [wrap]. */
    @JvmStatic
    fun <T : Any> doOnIO(observable: io.reactivex.Observable<T>): io.reactivex.Observable<T> = wrap(observable)

    @JvmStatic
    fun wrap(completable: io.reactivex.Completable): io.reactivex.Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> wrap(observable: io.reactivex.rxjava3.core.Observable<T>): io.reactivex.rxjava3.core.Observable<T> =
        observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}

/** Subscribes the observer to the wrapped request. */
fun <T : Any> io.reactivex.Observable<T>.execute(observer: io.reactivex.Observer<in T>) = subscribe(observer)
