/*
 * Answers Android's AccountManager for the app's account type. addAccount always returns an intent
 * for the activity named in LOGIN_ACTIVITY. getAuthToken returns the same intent unless the
 * account preferences show a signed-in user with a stored token. These preferences are read again
 * on every token request, so a sign-in or sign-out shows in the next answer. Credential checks,
 * updates and labels return null, and property editing throws.
 */
package authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.preference.AccountPreferencesFactory

/**
 * The app's account type for Android's AccountManager: adding an account opens the sign-in screen,
 * and the auth token is the signed-in user's token.
 */
class UidAccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?,
    ): Bundle = Bundle().apply {
        // setClassName resolves LOGIN_ACTIVITY inside the package of the given context, so that
        // activity must be part of this app.
        putParcelable(AccountManager.KEY_INTENT, Intent().setClassName(context, LOGIN_ACTIVITY))
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?,
    ): Bundle {
        val preferences = AccountPreferencesFactory.newInstance(context)
        val token = preferences.userToken
        return Bundle().apply {
            // Both checks must pass: a signed-in flag with an empty token still gets the sign-in
            // intent rather than a blank token.
            if (preferences.isUserLogin && !token.isNullOrEmpty()) {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, token)
            } else {
                putParcelable(AccountManager.KEY_INTENT, Intent().setClassName(context, LOGIN_ACTIVITY))
            }
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?,
    ): Bundle? = null

    /**
     * Reports false for every feature list, including an empty or null one.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }

    companion object {
        const val LOGIN_ACTIVITY = "com.privovio.login.ui.LoginActivity"
    }
}
