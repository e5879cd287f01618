package rxhelper

import io.reactivex.rxjava3.schedulers.Schedulers

object RxSchedulers {
    /** Runs an RxJava 3 [completable] on the IO threads, as an RxJava 2 Completable. */
    fun ioCompletable(completable: io.reactivex.rxjava3.core.Completable): io.reactivex.Completable =
        io.reactivex.Completable.create { emitter ->
            val disposable = completable.subscribeOn(Schedulers.io())
                .subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
            emitter.setCancellable { disposable.dispose() }
        }
}
