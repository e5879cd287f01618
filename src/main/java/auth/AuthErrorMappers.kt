/*
 * Wraps Rx Completable and Single chains with per-call rules that turn Retrofit HTTP errors into
 * sign-in exceptions. Each rule maps an HttpException to a replacement Throwable, or to null when
 * it has nothing for that status code. Each rule is wrapped once in an HttpCodeExceptionMapper and
 * attached through compose with a mapping transformer. The login and sign-in rules share 499
 * handling, which parses the error body into a two-factor challenge.
 */
package auth

import com.ui.unifi.core.http.exceptions.LoginFailedException
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.exceptions.TwoFaRequiredException
import com.ui.unifi.core.sso.exceptions.UserNotFoundException
import com.ui.unifi.core.sso.models.TwoFaRequiredResponse
import com.ui.unifi.core.sso.models.TwoFaRequiredResponseWrapped
import app.network.errors.ExceptionMappingSingleTransformer
import app.network.errors.ExceptionMappingTransformer
import app.network.errors.HttpCodeExceptionMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

/**
 * Built once when the file loads and reused by every chain that calls the matching extension.
 */
private val loginExceptionMapper = HttpCodeExceptionMapper(LoginErrorMapper)
private val tokenExceptionMapper = HttpCodeExceptionMapper(TokenErrorMapper)
private val signInExceptionMapper = HttpCodeExceptionMapper(SignInErrorMapper)
private val userNotFoundExceptionMapper = HttpCodeExceptionMapper(UserNotFoundExceptionMapper)

fun Completable.applyLoginErrorMappingToCompletable(): Completable =
    compose(ExceptionMappingTransformer(loginExceptionMapper))

fun <T : Any> Single<T>.applyLoginErrorMappingToSingle(): Single<T> =
    compose(ExceptionMappingSingleTransformer(loginExceptionMapper))

fun <T : Any> Single<T>.applyTokenErrorMappingToSingle(): Single<T> =
    compose(ExceptionMappingSingleTransformer(tokenExceptionMapper))

fun <T : Any> Single<T>.applySignInErrorMappingToSingle(): Single<T> =
    compose(ExceptionMappingSingleTransformer(signInExceptionMapper))

// 499 signals that two-factor authentication is required
private object LoginErrorMapper : (HttpException) -> Throwable? {
    // A 403 here becomes LoginFailedException carrying the original HttpException, whereas the
    // same 403 through SignInErrorMapper becomes UnauthorisedException with nothing attached.
    override fun invoke(httpException: HttpException): Throwable? = when (httpException.code()) {
        401,
        403 -> LoginFailedException(httpException = httpException)
        499 -> createTwoFaRequiredException(httpException)
        else -> null
    }
}

private object TokenErrorMapper : (HttpException) -> Throwable? {
    override fun invoke(httpException: HttpException): Throwable? = when (httpException.code()) {
        // For token calls only 400 counts as an authorisation failure; 401 and 403 get no
        // replacement from this rule.
        400 -> UnauthorisedException()
        else -> null
    }
}

private object SignInErrorMapper : (HttpException) -> Throwable? {
    override fun invoke(httpException: HttpException): Throwable? = when (httpException.code()) {
        401,
        403 -> UnauthorisedException()
        499 -> createTwoFaRequiredException(httpException)
        else -> null
    }
}

private object UserNotFoundExceptionMapper : (HttpException) -> Throwable? {
    override fun invoke(httpException: HttpException): Throwable? = when (httpException.code()) {
        401,
        403 -> UnauthorisedException()
        // Kept apart from 401 and 403 so a missing user surfaces as its own exception type.
        404 -> UserNotFoundException()
        else -> null
    }
}

private fun createTwoFaRequiredException(httpException: HttpException): TwoFaRequiredException {
    var twoFaRequiredResponse: TwoFaRequiredResponse? = null
    // The body is read once into a string that both decoders share, since an OkHttp body can be
    // consumed only once.
    httpException.response()?.errorBody()?.string()?.let { responseBodyStr ->
        try {
            twoFaRequiredResponse = TwoFaRequiredResponse.decode(responseBodyStr)
        } catch (e: Exception) {
            try {
                // Second attempt, for a body where the challenge is nested under a data field.
                twoFaRequiredResponse = TwoFaRequiredResponseWrapped.decode(responseBodyStr).data
            } catch (e: Exception) {
                timber.log.Timber.e("Could not decode TwoFaRequiredResponse from response body: $responseBodyStr")
            }
        }
    }

    // A missing or undecodable body still yields the exception, just with a null response.
    return TwoFaRequiredException(twoFaRequiredResponse)
}
