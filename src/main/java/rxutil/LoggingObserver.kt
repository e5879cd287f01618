package rxutil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger

/** Subscribes to a stream whose items only matter for their side effects; errors are logged. */
class LoggingObserver<T : Any>(private val logger: Logger, private val tag: String) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) = logger.error(e, "$tag onError")
    override fun onComplete() = logger.debug("$tag onComplete")
}
