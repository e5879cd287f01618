/*
 * Signs the app into the test backend. It sets the app preferences' custom API domain to the
 * server URL and posts the demo credentials to the login endpoint. It reads the reply's data
 * object as a UserInfo, then passes its profile, token and expiry to AccountManager.onLogin.
 */
package backend

import account.AccountManager
import android.content.Context
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferencesFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Points the app at the stand-in backend and signs in as its demo admin. */
fun BackendServer.signIn(context: Context) {
    val appPreferences = AppPreferencesFactory.newInstance(context).apply { customApiDomain = url() }
    val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
    val response = OkHttpClient().newCall(Request.Builder().url(url() + "/core-workspace/api/v1/public/auth/login")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
    // The reply is parsed twice: once into a JsonObject, then its data member into UserInfo.
    val user = Gson().fromJson(Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
    // The same appPreferences, holding the custom domain, is handed to AccountManager.
    AccountManager(context, AccountPreferencesFactory.newInstance(context), appPreferences, Gson()).onLogin(user.profile, user.token, user.tokenExpires)
}
