package com.ui.android.cmpts.push.aws

import access.AccessDoorService
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ServerHolder
import app.injection.AppComponentProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.LocationPinWithDevice
import com.privovio.data.models.account.UserInfo
import com.privovio.data.models.iot.aws.RetryConnectEvent
import com.privovio.data.models.notification.Display
import com.ui.rxcache.stategy.CacheStrategy
import io.reactivex.Observable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.ActivityRouter

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = BackendServer().start(0)
    // The app component lives as long as the process, so everything goes through its own context and stores.
    private val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())
    private val context = component.context as Application

    @After
    fun stop() = server.stop()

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

    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun signInConnectsPushAndADoorbellReachesTheCallHandler() {
        ActivityRouter.registerService(AccessDoorService::class.java.name, "/singleton", CallRecorder::class.java.name)
        signIn()
        val started = shadowOf(context).nextStartedService
        assertEquals(AwsMqttService::class.java.name, started.component?.className)

        val controller = Robolectric.buildService(AwsMqttService::class.java, started).create()
        // The component's holder keeps the handler it resolved when an earlier test's activity started
        // (none while the call module is out of the build); a new holder asks the router again.
        controller.get().serverHolder = ServerHolder(context)
        val service = controller.startCommand(0, 1).get()
        waitFor { service.awsMqttManager.isSubscribed }

        post("/test/doorbell", """{"door_id":"door-front"}""")
        val display = CallRecorder.received.poll(10, TimeUnit.SECONDS)
        assertNotNull(display)
        assertTrue(display!!.body!!.clientTasks!!.first().taskAction!!.params!!.body!!.contains("door-front"))

        component.localStore.logout()
        val stop = generateSequence { shadowOf(context).nextStartedService }.last()
        assertEquals(2, stop.getIntExtra("extra_action", -1))
        service.onStartCommand(stop, 0, 2)
        assertFalse(service.awsMqttManager.isConnected)
        service.onDestroy()
    }

    /** The call handler that ServerHolder.rtcManager resolves; it only records the calls that reach it. */
    class CallRecorder : AccessDoorService {
        companion object {
            val received = LinkedBlockingQueue<Display>()
        }
        override fun onRemoteCallReceive(display: Display?) { display?.let { received.add(it) } }
        override fun onRemoteCallHandled(display: Display?) {}
        override fun getAccessDoors(cacheStrategy: CacheStrategy): Observable<JsonResult<List<AccessDoor>>> = Observable.empty()
        override fun getAccessDoorEmergencyStatus(): Observable<JsonResult<List<AccessEmergency>>> = Observable.empty()
        override fun setAccessDoorEmergencyStatus(type: String, stateToken: String?): Observable<JsonResult<MfaProcessResult>> = Observable.empty()
        override fun getCanRemoteViewDoors(): Observable<JsonResult<List<String>>> = Observable.empty()
        override fun getCanRemoteUnlockDoors(): Observable<JsonResult<List<String>>> = Observable.empty()
        override fun downloadUaDevicesYaml() {}
        override fun fetchLocationPinWithDevices(): Flow<List<LocationPinWithDevice>> = kotlinx.coroutines.flow.emptyFlow()
        override fun inRtcActivity(activity: Activity): Boolean = false
        override fun remoteView(activity: AppCompatActivity, accessDoor: AccessDoor, isLauncher: Boolean) {}
        override fun relayUnlock(hubId: String, doorId: String, method: String?, controlCmd: String?): Observable<JsonResult<String>> = Observable.empty()
    }
}
