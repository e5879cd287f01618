/*
 * Leaves a Completable's completion unchanged. On error, it emits the ExceptionMapper's result in
 * place of the original error, so subscribers see only mapped errors.
 */
package app.network.errors

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer

class ExceptionMappingTransformer(private val mapper: ExceptionMapper) : CompletableTransformer {
	override fun apply(upstream: Completable): CompletableSource {
		return upstream.onErrorResumeNext { throwable: Throwable -> Completable.error(mapper.map(throwable)) }
	}
}
