package retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: resubscribes up to [maxRetries] times, [delayMillis] apart, then lets the last
 * error through.
 */
class RetryWithDelay(private val maxRetries: Int, private val delayMillis: Long) :
    Function<Observable<Throwable>, ObservableSource<*>> {

    private var retryCount = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
        errors.flatMap { error ->
            if (++retryCount <= maxRetries) Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            else Observable.error<Any>(error)
        }
}
