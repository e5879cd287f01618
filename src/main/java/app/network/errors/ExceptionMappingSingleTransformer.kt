/*
 * Passes a Single's success value through unchanged. On error, it emits instead whatever the given
 * ExceptionMapper returns for that error.
 */
package app.network.errors

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class ExceptionMappingSingleTransformer<T : Any>(private val mapper: ExceptionMapper) : SingleTransformer<T, T> {
	override fun apply(upstream: Single<T>): SingleSource<T> {
		return upstream.onErrorResumeNext { throwable: Throwable ->
			Single.error<T>(mapper.map(throwable))
		}
	}
}
