package app.retry

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.exceptions.Exceptions
import retrofit2.HttpException
import io.reactivex.rxjava3.functions.Function

/**
 * 鉴权错误的错误处理
 */
class AuthRetry(
    private val retryCount: Int,
    private val onAuthError: (() -> Unit)?
) : Function<Flowable<Throwable>, Flowable<Throwable>> {

    /**
     * Only HTTP 401 and 403 count as auth failures; any other throwable or status is never handled
     * as one here.
     */
    private fun isAuthFailure(throwable: Throwable): Boolean {
        return throwable is HttpException && (throwable.code() == 403 || throwable.code() == 401)
    }

    override fun apply(errorFlow: Flowable<Throwable>): Flowable<Throwable> {
        // Shared by every error in this stream and never reset; it advances for every error, not
        // only auth ones, so with retryCount 2 the third error always takes the propagate branch.
        var i = 0
        val mapped = errorFlow.map { error ->
            // 超出重试次数或不是鉴权错误时,不再按鉴权错误处理
            if (i++ >= retryCount || !isAuthFailure(error)) {
                Exceptions.propagate(error)
            } else {
                error
            }
        }

        return mapped.doOnNext {
            onAuthError?.invoke()
        }
    }
}
