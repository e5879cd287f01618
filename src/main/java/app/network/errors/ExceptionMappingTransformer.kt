package app.network.errors

import nm.b_2
import nm.e_2
import nm.f_2

class ExceptionMappingTransformer(private val mapper: ExceptionMapper) : f_2 {
	override fun a(upstream: b_2): e_2 {
		// Applies mapper to every Throwable, not only HttpException, unlike
		// HttpExceptionTransformer.
		return upstream.x { throwable: Throwable -> b_2.r(mapper.map(throwable)) }
	}
}
