/*
 * Runs push end to end against a BackendServer: signing in starts AwsMqttService, and the test
 * builds that service from the very intent that started it, then waits until its manager is
 * subscribed. It then asks the backend to press a doorbell and waits for the app's rtc controller
 * to hold a session under the returned request id. Logging out queues a stop start for the
 * service, which is fed back to it to leave it disconnected. The second test checks that the
 * network callback the service registers on create is gone after destroy.
 */
package com.ui.android.cmpts.push.aws

import android.app.Application
import android.os.Looper
import app.di.AppComponentFactory
import app.injection.AppComponentProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import com.privovio.data.models.iot.aws.RetryConnectEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = BackendServer().start(0)
    // The app component lives as long as the process, so everything goes through its own context and stores.
    private val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())
    private val context = component.context as Application

    @After
    fun stop() = server.stop()

    /**
     * Makes a synchronous call; body!! throws when the response has no body, and the body text is
     * returned as is.
     */
    private fun post(path: String, body: String) = OkHttpClient().newCall(Request.Builder().url(server.url() + path)
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()

    /** Points the app at the backend and signs in with the app's own account store, as the login screen does. */
    private fun signIn() {
        component.networkComponent.customApiDomain = server.url()
        component.networkComponent.setCellBasedUrl("https://default")
        val data = Gson().fromJson(post("/core-workspace/api/v1/public/auth/login",
            """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""), JsonObject::class.java)
        val user = Gson().fromJson(data.getAsJsonObject("data"), UserInfo::class.java)
        component.localStore.onLogin(user.profile, user.token, user.tokenExpires)
    }

    /**
     * Makes up to 1000 checks, idling the main looper and sleeping 20 ms between them, so about 20
     * s in all; one last check then fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun signInConnectsPushAndADoorbellRingsTheCall() {
        signIn()
        // Pops the oldest recorded service start, which the next line requires to be the push
        // service.
        val started = shadowOf(context).nextStartedService
        assertEquals(AwsMqttService::class.java.name, started.component?.className)

        val service = Robolectric.buildService(AwsMqttService::class.java, started).create().startCommand(0, 1).get()
        waitFor { service.awsMqttManager.isSubscribed }

        // The press goes out on the broker; the call handler ServerHolder gives (RemoteAccessService) rings it.
        val requestId = Gson().fromJson(post("/test/doorbell", """{"door_id":"door-front"}"""), JsonObject::class.java)
            .getAsJsonObject("data").get("request_id").asString
        val calls = AppComponentFactory.get(context)!!.rtcController!!
        waitFor { calls.findSession(requestId) != null }

        component.localStore.logout()
        // The ring may start the call's notify service as well: take the push service's last start.
        val stop = generateSequence { shadowOf(context).nextStartedService }.last { it.component?.className == AwsMqttService::class.java.name }
        // The -1 default makes a start with no action extra fail here.
        assertEquals(2, stop.getIntExtra("extra_action", -1))
        service.onStartCommand(stop, 0, 2)
        assertFalse(service.awsMqttManager.isConnected)
        service.onDestroy()
    }

    @Test
    fun aDestroyedServiceLeavesNoNetworkCallback() {
        val controller = Robolectric.buildService(AwsMqttService::class.java).create()
        val manager = shadowOf(controller.get().connectivityManager)
        // Counts only callbacks whose classes are declared inside AwsMqttService, so callbacks
        // registered by other components are ignored.
        fun own() = manager.networkCallbacks.count { it.javaClass.enclosingClass == AwsMqttService::class.java }
        assertEquals(1, own())
        controller.destroy()
        assertEquals(0, own())
    }
}
