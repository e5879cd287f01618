/*
 * Wraps OkHttp's HttpLoggingInterceptor so that its log lines go to a caller-supplied LogSink, and
 * its level is set through the app's own LogLevel enum; intercept passes each chain straight to
 * the wrapped interceptor.
 */
package account

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logging through OkHttp's logging interceptor, writing each line to a [LogSink].
 */
class HttpLogInterceptor(sink: LogSink) : Interceptor {

    fun interface LogSink {
        fun log(message: String)
    }

    /**
     * Each constant carries its matching OkHttp level, so setLevel can pass it on directly.
     */
    enum class LogLevel(val level: HttpLoggingInterceptor.Level) {
        NONE(HttpLoggingInterceptor.Level.NONE),
        BASIC(HttpLoggingInterceptor.Level.BASIC),
        HEADERS(HttpLoggingInterceptor.Level.HEADERS),
        BODY(HttpLoggingInterceptor.Level.BODY)
    }

    private val delegate = HttpLoggingInterceptor { sink.log(it) }

    fun setLevel(level: LogLevel) {
        delegate.level = level.level
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
