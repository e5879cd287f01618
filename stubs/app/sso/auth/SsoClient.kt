// Stand-in for the account sign-in client (app.sso.auth): sign-in is not rebuilt. It keeps the
// session in the sign-in storage; a login with no credentials renews the stored session.
package app.sso.auth

import app.network.HttpLogger
import io.reactivex.rxjava3.core.Single
import okhttp3.logging.HttpLoggingInterceptor
import security.TrustedDeviceHelper
import sso.SsoAuthClient
import sso.SsoClientConfig
import sso.SsoConfig
import storage.SsoStorage

class SsoClient(
    private val ssoConfig: SsoConfig,
    private val storage: SsoStorage,
    private val ssoClientConfig: SsoClientConfig?,
    private val clientAppName: String,
    private val clientAppVersion: String,
    private val httpLogger: HttpLogger?,
    private val trustedDeviceHelper: TrustedDeviceHelper,
    private val httpLogLevel: HttpLoggingInterceptor.Level,
) : SsoAuthClient {

    /**
     * Password, token and rememberMe are ignored and nothing is sent to ssoConfig.baseUrl: every
     * call succeeds, unlike a real sign-in, which the server can refuse.
     */
    override fun login(username: String, password: String, token: String, rememberMe: Boolean): Single<String> =
        Single.fromCallable {
            val user = username.ifEmpty { storage.get(KEY_USER) ?: "" }
            httpLogger?.log("sso login $user at ${ssoConfig.baseUrl} ($clientAppName $clientAppVersion)")
            if (username.isNotEmpty()) storage.put(KEY_USER, username)
            storage.put(KEY_SESSION, "1")
            user
        }

    override fun isLoggedIn(): Boolean = storage.get(KEY_SESSION) == "1"

    override fun logout() {
        storage.put(KEY_SESSION, null)
    }

    private companion object {
        const val KEY_USER = "sso.user"
        const val KEY_SESSION = "sso.session"
    }
}
