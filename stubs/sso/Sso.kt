// Stand-in for the account sign-in SDK (SSO), which no registry serves and which is not rebuilt:
// its configuration types, the client contract and the factory the console core calls.
package sso

import app.network.HttpLogger
import io.reactivex.rxjava3.core.Single
import okhttp3.logging.HttpLoggingInterceptor
import security.TrustedDeviceHelper
import storage.SsoStorage

/** Where the sign-in service lives. */
data class SsoConfig(val baseUrl: String)

/** The client id and secret the app signs in with. */
data class SsoClientConfig(val clientId: String, val clientSecret: String)

/** Signs the account in and keeps its session. */
interface SsoAuthClient {
    fun login(username: String, password: String, token: String, rememberMe: Boolean): Single<String>
    fun isLoggedIn(): Boolean
    fun logout()
}

fun interface SsoFactory {
    fun create(
        ssoConfig: SsoConfig,
        storage: SsoStorage,
        ssoClientConfig: SsoClientConfig?,
        clientAppName: String,
        clientAppVersion: String,
        httpLogger: HttpLogger?,
        trustedDeviceHelper: TrustedDeviceHelper,
        httpLogLevel: HttpLoggingInterceptor.Level,
    ): SsoAuthClient
}
