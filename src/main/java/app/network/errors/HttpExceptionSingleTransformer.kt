/*
 * Rewrites a Single's error: an HttpException goes to the supplied function and its result is
 * emitted instead, while other errors pass through as they are.
 */
package app.network.errors

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException

internal class HttpExceptionSingleTransformer<T : Any>(
	private val httpExceptionTransformer: ((HttpException) -> Throwable?)
) : SingleTransformer<T, T> {

	override fun apply(upstream: Single<T>): SingleSource<T> {
		return upstream.onErrorResumeNext { throwable: Throwable ->
			if (throwable is HttpException) {
				// A null result keeps the HttpException. For example, mapUnauthorisedException
				// returns null for code 500, so the original is emitted.
				val result = httpExceptionTransformer.invoke(throwable) ?: throwable
				Single.error<T>(result)
			} else {
				Single.error<T>(throwable)
			}
		}
	}
}
