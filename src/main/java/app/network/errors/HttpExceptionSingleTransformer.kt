package app.network.errors

import nm.a0_2
import nm.u_2
import nm.z_2
import retrofit2.HttpException

internal class HttpExceptionSingleTransformer<T>(
	private val httpExceptionTransformer: ((HttpException) -> Throwable?)
) : a0_2<T, T> {

	override fun a(upstream: u_2<T>): z_2<T> {
		// Only HttpException reaches the function, and a null result keeps the original throwable.
		return upstream.E { throwable: Throwable ->
			if (throwable is HttpException) {
				val result = httpExceptionTransformer.invoke(throwable) ?: throwable
				u_2.q<T>(result)
			} else {
				u_2.q<T>(throwable)
			}
		}
	}
}
