package observer

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger

/**
 * Subscribes to a stream or a completable (RxJava 3 or 2) whose items only matter for their side
 * effects; errors are logged.
 */
class LoggingObserver(private val logger: Logger, private val tag: String) : Observer<Any>, CompletableObserver,
    io.reactivex.Observer<Any>, io.reactivex.CompletableObserver {
    override fun onSubscribe(d: Disposable) {}
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
    override fun onNext(t: Any) {}
    override fun onError(e: Throwable) = logger.error(e, "$tag onError")
    override fun onComplete() = logger.debug("$tag onComplete")
}

/** The same for a Completable (RxJava 2 or 3). */
class LogCompletableObserver(private val logger: Logger, private val tag: String) : CompletableObserver, io.reactivex.CompletableObserver {
    override fun onSubscribe(d: Disposable) {}
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
    override fun onError(e: Throwable) = logger.error(e, "$tag onError")
    override fun onComplete() = logger.debug("$tag onComplete")
}

/** The same for a Single (RxJava 2 or 3); the value is logged. */
class LogSingleObserver<T : Any>(private val logger: Logger, private val tag: String) : SingleObserver<T>, io.reactivex.SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
    override fun onSuccess(t: T) = logger.debug("$tag onSuccess $t")
    override fun onError(e: Throwable) = logger.error(e, "$tag onError")
}

/** The same, for state streams whose items are logged. */
class LogSubscriber<T : Any>(private val logger: Logger, private val tag: String) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) = logger.error(e, "$tag onError")
    override fun onComplete() = logger.debug("$tag onComplete")
}
