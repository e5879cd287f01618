package app.retry

import nm.h_2
import pm.a_2
import retrofit2.HttpException
import rm.g_2

/**
 * 鉴权错误的错误处理
 */
class AuthRetry(
    private val retryCount: Int,
    private val onAuthError: (() -> Unit)?
) : g_2<h_2<Throwable>, h_2<Throwable>> {

    /**
     * Only HTTP 401 and 403 count as auth failures; any other throwable or status is never handled
     * as one here.
     */
    private fun isAuthFailure(throwable: Throwable): Boolean {
        return throwable is HttpException && (throwable.code() == 403 || throwable.code() == 401)
    }

    override fun apply(errorFlow: h_2<Throwable>): h_2<Throwable> {
        // Shared by every error in this stream and never reset; it advances for every error, not
        // only auth ones, so with retryCount 2 the third error always takes the a_2.a branch.
        var i = 0
        val mapped = errorFlow.P { error ->
            // 超出重试次数或不是鉴权错误时,不再按鉴权错误处理
            if (i++ >= retryCount || !isAuthFailure(error)) {
                a_2.a(error)
            } else {
                error
            }
        }

        return mapped.w {
            onAuthError?.invoke()
        }
    }
}
