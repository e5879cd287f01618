/*
 * Does the same as the Single variant for a Completable: an HttpException is replaced by the
 * supplied function's result, and other errors pass through untouched.
 */
package app.network.errors

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import retrofit2.HttpException

internal class HttpExceptionTransformer(
	private val httpExceptionTransformer: ((HttpException) -> Throwable?)
) : CompletableTransformer {

	override fun apply(upstream: Completable): CompletableSource {
		return upstream.onErrorResumeNext { throwable: Throwable ->
			if (throwable is HttpException) {
				// If the function returns null, the HttpException itself remains the emitted
				// error.
				val result = httpExceptionTransformer.invoke(throwable) ?: throwable
				Completable.error(result)
			} else {
				Completable.error(throwable)
			}
		}
	}
}
