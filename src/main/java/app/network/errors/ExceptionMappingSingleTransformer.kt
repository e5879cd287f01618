package app.network.errors

import nm.a0_2
import nm.u_2
import nm.z_2

class ExceptionMappingSingleTransformer<T>(private val mapper: ExceptionMapper) : a0_2<T, T> {
	override fun a(upstream: u_2<T>): z_2<T> {
		// Every Throwable goes through mapper, whatever its type.
		return upstream.E { throwable: Throwable ->
			u_2.q<T>(mapper.map(throwable))
		}
	}
}
