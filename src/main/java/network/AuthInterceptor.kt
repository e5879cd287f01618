/*
 * OkHttp interceptor that rewrites each request before passing it on. It adds a bearer token when
 * the request has no authorization header of its own, and it replaces the site-id marker header
 * with the selected building's id.
 */
package network

import account.AccountManager
import app.preference.LocationPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs requests with the session's bearer token, and turns the site-id marker header into the
 * id of the building the user picked.
 */
class AuthInterceptor(
    private val accountManager: AccountManager,
    private val locationPreferences: LocationPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        val token = accountManager.accessToken
        // An authorization header already on the request is kept as it is; a null or empty token
        // leaves the request unsigned.
        if (original.header(HEADER_AUTHORIZATION) == null && !token.isNullOrEmpty()) {
            builder.header(HEADER_AUTHORIZATION, "Bearer $token")
        }
        if (original.header(HEADER_NEED_SITE_ID) != null) {
            // The marker is always removed, even when no building is chosen; x-site-id is added
            // only for a non-empty id.
            builder.removeHeader(HEADER_NEED_SITE_ID)
            locationPreferences.checkedBuildingId?.takeIf { it.isNotEmpty() }?.let { builder.header(HEADER_SITE_ID, it) }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_AUTHORIZATION = "authorization"
        const val HEADER_NEED_SITE_ID = "header_mark_android_client_need_site_id"
        const val HEADER_SITE_ID = "x-site-id"
    }
}
