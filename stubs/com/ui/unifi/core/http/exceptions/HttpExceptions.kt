// Stand-in for the console core SDK's HTTP exceptions (com.ui.unifi.core.http.exceptions), which no
// registry serves: only the constructors the project calls.
package com.ui.unifi.core.http.exceptions

import retrofit2.HttpException

/** The server refused the session (HTTP 401/403). */
class UnauthorisedException(cause: Throwable? = null) : Exception("Unauthorised", cause)

/** The credentials were rejected; the HTTP error is kept as the cause. */
class LoginFailedException(val httpException: HttpException? = null) : Exception("Login failed", httpException)
