/*
 * Carries web-login tokens and expiry; hasToken is false when the token is null or empty.
 */
package login

import com.privovio.data.models.account.Profile

data class LoginMfaProcess(
    val token: String?,
    val refreshToken: String?,
    val expired: Long,
    val profile: Profile? = null
) {
    fun hasToken(): Boolean {
        if (token.isNullOrEmpty()) return false
        return true
    }
}
