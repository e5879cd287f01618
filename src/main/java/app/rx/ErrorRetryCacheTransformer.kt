package app.rx

import java.util.concurrent.Semaphore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the transformed upstream so that later subscriptions reuse it. The kept instance is
 * dropped when the upstream fails, so the next subscription builds it again.
 */
internal class ErrorRetryCacheTransformer<T : Any> : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        Single.defer { cachedOrUpstream(upstream) }

    private var cache: Single<T>? = null
    private val lock = Semaphore(1)

    private fun cachedOrUpstream(upstream: Single<T>): SingleSource<T> {
        lock.acquireUninterruptibly()
        if (cache != null) {
            lock.release()
            return cache!!
        } else {
            return upstream
                .doOnError(ClearOnErrorConsumer(this))
                .cache()
                .also {
                    cache = it
                    lock.release()
                }
        }
    }

    private class ClearOnErrorConsumer<T : Any>(
        private val transformer: ErrorRetryCacheTransformer<T>
    ) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            transformer.cache = null
        }
    }
}
