package rxutil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a call on the IO threads and delivers its result on the main thread. */
object RxSchedulers {
    fun <T> doOnIO(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The same, for a single result. */
    fun <T> applySingle(single: io.reactivex.Single<T>): io.reactivex.Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun applyCompletable(completable: io.reactivex.Completable): io.reactivex.Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applyObservable(observable: Observable<T>): Observable<T> = doOnIO(observable)

    // RxJava 2 streams (the repositories') handed to RxJava 3 code (the call engines) and back;
    // disposing the new stream disposes the old one.

    fun toCompletable(completable: io.reactivex.Completable): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.create { emitter ->
            val d = completable.subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
            emitter.setCancellable { d.dispose() }
        }

    /** At most the first item (a request's one response). */
    fun <T : Any> toMaybe(observable: Observable<T>): io.reactivex.rxjava3.core.Observable<T> = schedule(observable.take(1))

    /** RxJava 2 never emits null, so a nullable item type becomes non-null. */
    fun <T : Any> convert(single: io.reactivex.Single<out T?>): io.reactivex.rxjava3.core.Single<T> =
        io.reactivex.rxjava3.core.Single.create { emitter ->
            val d = single.subscribe({ emitter.onSuccess(it!!) }, { emitter.tryOnError(it) })
            emitter.setCancellable { d.dispose() }
        }

    fun <T : Any> schedule(observable: Observable<T>): io.reactivex.rxjava3.core.Observable<T> =
        io.reactivex.rxjava3.core.Observable.create { emitter ->
            val d = observable.subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
            emitter.setCancellable { d.dispose() }
        }

    fun <T : Any> fromCompat(observable: Observable<T>): io.reactivex.rxjava3.core.Observable<T> = schedule(observable)

    fun <T : Any> toCompat(single: io.reactivex.rxjava3.core.Single<T>): io.reactivex.Single<T> =
        io.reactivex.Single.create { emitter ->
            val d = single.subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            emitter.setCancellable { d.dispose() }
        }
}
