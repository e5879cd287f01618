package com.ui.android.ui

import android.app.Application
import app.injection.AppComponentProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** The app pointed at a fresh backend stand-in; signIn() signs the demo admin in as the login screen does. */
class BackendSession(private val app: Application) {
    val server: BackendServer = BackendServer().start(0)
    val component = AppComponentProvider.get(app)

    init {
        component.networkComponent.setCustomApiDomain(server.url())
        // A workspace looked up by an earlier test left its cell host: the default one is this backend.
        component.networkComponent.setCellBasedUrl("https://default")
    }

    fun signIn() {
        val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
        val response = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val user = Gson().fromJson(Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        component.accountManager().onLogin(user.profile, user.token, user.tokenExpires)
    }

    fun stop() = server.stop()

    companion object {
        fun waitUntil(condition: () -> Boolean) {
            repeat(500) {
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
                if (condition()) return
                Thread.sleep(10)
            }
            assertTrue("timed out", condition())
        }
    }
}
