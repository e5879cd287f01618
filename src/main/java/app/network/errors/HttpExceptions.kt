/*
 * Provides operators that turn a Retrofit 401 into UnauthorisedException, with the original
 * exception as its cause; other codes and other errors are left unchanged.
 */
package app.network.errors

import com.ui.unifi.core.http.exceptions.UnauthorisedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

fun mapUnauthorisedException(exception: HttpException): Throwable? {
	return unauthorisedExceptionOrNull(exception)
}

/**
 * Code 401 yields UnauthorisedException(cause = httpException), while 403 yields null, and the
 * transformers then keep the original.
 */
private fun unauthorisedExceptionOrNull(httpException: HttpException): Throwable? = if (httpException.code() == 401) UnauthorisedException(cause = httpException) else null

fun Completable.mapUnauthorisedObservable(): Completable = compose(HttpExceptionTransformer(::mapUnauthorisedException))

fun <T : Any> Single<T>.mapUnauthorisedSingle(): Single<T> = compose(HttpExceptionSingleTransformer<T>(::mapUnauthorisedException))
