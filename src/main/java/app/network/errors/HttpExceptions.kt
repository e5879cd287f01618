package app.network.errors

import com.ui.unifi.core.http.exceptions.UnauthorisedException
import nm.b_2
import nm.u_2
import retrofit2.HttpException

fun mapUnauthorisedException(exception: HttpException): Throwable? {
	return unauthorisedExceptionOrNull(exception)
}

/**
 * Only 401 maps; 403 or 500 give null, keeping the original HttpException.
 */
private fun unauthorisedExceptionOrNull(httpException: HttpException): Throwable? = if (httpException.code() == 401) UnauthorisedException(cause = httpException) else null

/**
 * Same 401 mapping as the single variant below.
 */
fun b_2.mapUnauthorisedObservable(): b_2 = k(HttpExceptionTransformer(::mapUnauthorisedException))

fun <T : Any> u_2<T>.mapUnauthorisedSingle(): u_2<T> = j(HttpExceptionSingleTransformer<T>(::mapUnauthorisedException))
