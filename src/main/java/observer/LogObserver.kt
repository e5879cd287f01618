package observer

import logging.Logger

/**
 * Subscribes to a request whose result is only logged (RxJava 2 or 3). Errors are logged as errors
 * with logError, else as warnings.
 */
class LogObserver<T : Any> @JvmOverloads constructor(
    private val logger: Logger,
    private val tag: String,
    private val logError: Boolean = false,
    private val logNext: Boolean = true,
) : io.reactivex.Observer<T>, io.reactivex.rxjava3.core.Observer<T> {
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {}

    override fun onNext(t: T) {
        if (logNext) logger.info("$tag onNext $t")
    }

    override fun onError(e: Throwable) {
        if (logError) logger.error(e, "$tag onError") else logger.warn(e, "$tag onError")
    }

    override fun onComplete() {
        logger.debug("$tag onComplete")
    }
}
