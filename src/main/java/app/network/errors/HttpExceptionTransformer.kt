package app.network.errors

import nm.b_2
import nm.e_2
import nm.f_2
import retrofit2.HttpException

internal class HttpExceptionTransformer(
	private val httpExceptionTransformer: ((HttpException) -> Throwable?)
) : f_2 {

	override fun a(upstream: b_2): e_2 {
		return upstream.x { throwable: Throwable ->
			if (throwable is HttpException) {
				// A null from the function keeps the original HttpException; other throwables pass
				// through unchanged.
				val result = httpExceptionTransformer.invoke(throwable) ?: throwable
				b_2.r(result)
			} else {
				b_2.r(throwable)
			}
		}
	}
}
