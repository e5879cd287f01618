/*
 * Binds UidAuthenticatorService the way the system would and asks it for an auth token through the
 * IAccountAuthenticator binder interface. The test first stores a token and a signed-in flag in
 * the account preferences, so the bundle returned to the response callback must carry that token
 * under KEY_AUTHTOKEN.
 */
package com.privovio.basebusiness.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import app.preference.AccountPreferencesFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UidAuthenticatorServiceTest {

    @Test
    fun boundAuthenticatorHandsOutTheSignedInUsersToken() {
        // Grants the application the ACCOUNT_MANAGER permission before the authenticator binder is
        // used.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val preferences = AccountPreferencesFactory.newInstance(RuntimeEnvironment.getApplication())
        preferences.setUserToken("token-1")
        preferences.setUserLogin(true)
        // Confirms that the manifest declares the service for the authenticator intent, which is
        // how the system finds it.
        assertTrue(RuntimeEnvironment.getApplication().packageManager.queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT), 0)
            .any { it.serviceInfo.name == UidAuthenticatorService::class.java.name })
        val binder = Robolectric.buildService(UidAuthenticatorService::class.java).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        var result: Bundle? = null
        // Only onResult records anything. An error or a continuation leaves result null, and the
        // non-null assertion then fails.
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { result = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        // The result is read right after this call, so the test relies on the response arriving
        // before getAuthToken returns.
        IAccountAuthenticator.Stub.asInterface(binder)
            .getAuthToken(response, Account("user", "com.ui.uid.uvp"), "token", Bundle())
        assertEquals("token-1", result!!.getString(AccountManager.KEY_AUTHTOKEN))
    }
}
