package app.rx

import java.util.concurrent.Semaphore
import nm.a0_2
import nm.u_2
import nm.z_2
import rm.f_2

/**
 * Keeps the transformed upstream so that later subscriptions reuse it. The kept instance is
 * dropped when the upstream fails, so the next subscription builds it again.
 */
internal class ErrorRetryCacheTransformer<T> : a0_2<T, T> {

    override fun a(upstream: u_2<T>): z_2<T> =
        u_2.l { cachedOrUpstream(upstream) }

    private var cache: u_2<T>? = null
    private val lock = Semaphore(1)

    private fun cachedOrUpstream(upstream: u_2<T>): z_2<T> {
        lock.acquireUninterruptibly()
        if (cache != null) {
            lock.release()
            return cache!!
        } else {
            return upstream
                .n(ClearOnErrorConsumer(this))
                .i()
                .also {
                    cache = it
                    lock.release()
                }
        }
    }

    private class ClearOnErrorConsumer<T>(
        private val transformer: ErrorRetryCacheTransformer<T>
    ) : f_2<Throwable> {

        override fun accept(throwable: Throwable) {
            transformer.cache = null
        }
    }
}
