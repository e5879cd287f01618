package rtc.protect

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Ends the subject with [error] unless it has already ended: a second onError would go to
 * RxJavaPlugins' undeliverable-error handler.
 */
internal fun <T : Any> BehaviorSubject<T>.postError(error: Throwable) {
    if (!hasComplete() && !hasThrowable()) onError(error)
}
