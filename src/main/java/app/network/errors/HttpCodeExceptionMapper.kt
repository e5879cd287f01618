/*
 * Sends an HttpException through the supplied function. It keeps the original throwable when the
 * function returns null or the error is not an HttpException.
 */
package app.network.errors

import retrofit2.HttpException

class HttpCodeExceptionMapper(
	private val httpCodeToException: ((HttpException) -> Throwable?)
) : ExceptionMapper {
	override fun map(source: Throwable): Throwable {
		var result = source
		if (source is HttpException) {
			val mappedException = httpCodeToException.invoke(source)
			if (mappedException != null) {
				result = mappedException
			}
		}
		return result
	}
}
