package com.ui.access.cmpts.rtc

import access.AccessDoorService
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.telecom.ConnectionRequest
import android.telecom.TelecomManager
import android.view.ViewGroup
import backend.addReader
import app.di.AppComponentFactory
import app.injection.AppComponentProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.notification.Display
import com.ui.android.cmpts.push.aws.AwsMqttService
import com.ui.access.service.RemoteCallNotifyService
import com.ui.android.ui.BackendSession
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcViewActivity
import com.ui.rtc.ui.rtc.RtcViewViewModel
import com.ui.rtc.ui.rtc.UnlockState
import com.ui.rtc.ui.rtc.ring.RtcRingActivity
import com.ui.rtc.ui.rtc.ring.VoipConnectionService
import com.ui.rtc.ui.rtc.ring.VoipPhoneAccount
import com.ui.rxcache.stategy.CacheStrategy
import floatwin.FloatWindowManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSettings
import router.ActivityRouter
import java.util.UUID

/**
 * Incoming door calls as the app receives them: a remote-call push reaches the call handler that
 * ServerHolder hands out (RemoteAccessService), which rings through RemoteCallManager.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteCallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)
    private val handler get() = AppComponentProvider.get(app).config.rtcManager!!
    private val manager get() = AppComponentFactory.get(app)!!.rtcController!!

    @After
    fun stop() = session.stop()

    private fun ringRow(requestId: String) =
        (FloatWindowManager.find("TAG_NOTIFY") as? ViewGroup)?.findViewWithTag<android.view.View>(requestId)

    @Test
    fun aPushRingsTheCallAndShowsTheRingUntilItIsHandledElsewhere() {
        session.signIn()
        ShadowSettings.setCanDrawOverlays(true)
        val requestId = UUID.randomUUID().toString()
        handler.onRemoteCallReceive(push(requestId))

        val call = manager.findSession(requestId)!!
        assertEquals(RtcCallState.RINGING, call.getStateSubject().value)
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RemoteCallNotifyService::class.java.name }
        val service = Robolectric.buildService(RemoteCallNotifyService::class.java, started).create().startCommand(0, 1).get()
        BackendSession.waitUntil { ringRow(requestId) != null }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNotNull(notifications.getNotification(requestId.hashCode()))

        // Telecom hands the ringing call to the connection service, which opens the ring screen on it.
        val extras = Bundle().apply { putString("mavericks:arg", requestId) }
        val voip = Robolectric.buildService(VoipConnectionService::class.java).create().get()
        voip.onCreateIncomingConnection(VoipPhoneAccount.handle(app), ConnectionRequest(VoipPhoneAccount.handle(app), null, extras))
        val ring = shadowOf(app).nextStartedActivity
        assertEquals(RtcRingActivity::class.java.name, ring.component!!.className)
        val ringScreen = Robolectric.buildActivity(RtcRingActivity::class.java, ring).setup().get()
        assertEquals(RtcViewActivity::class.java.name, shadowOf(ringScreen).nextStartedActivity.component!!.className)

        // The same push again, or one already expired, rings nothing more.
        handler.onRemoteCallReceive(push(requestId))
        val expired = UUID.randomUUID().toString()
        handler.onRemoteCallReceive(push(expired, expiresInSeconds = -5))
        assertNull(manager.findSession(expired))

        // Another user answered: the "handled" push ends the ring here.
        handler.onRemoteCallHandled(push(requestId))
        assertEquals(RtcCallState.DISCONNECTED, call.getStateSubject().value)
        BackendSession.waitUntil { ringRow(requestId) == null }
        assertNull(notifications.getNotification(requestId.hashCode()))
        assertNull(manager.findSession(requestId))
        service.onDestroy()
    }

    @Test
    fun answeringOpensTheCallUnlockingOpensTheDoorAndHangingUpClosesIt() {
        session.server.addReader("door-front", "reader-door-front-2", "Front Door Side Reader")
        session.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        // The dashboard loads the site's doors, which the call screen lists the door's readers from.
        ActivityRouter.getService(AccessDoorService::class.java, ActivityRouter.SINGLETON, app).getAccessDoors(CacheStrategy.OnlyRemote).blockingLast()
        // Sign-in starts the push service; a doorbell press at the backend reaches it over the broker and rings.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AwsMqttService::class.java.name }
        val push = Robolectric.buildService(AwsMqttService::class.java, started).create().startCommand(0, 1).get()
        BackendSession.waitUntil { push.awsMqttManager.isSubscribed }
        val requestId = Gson().fromJson(OkHttpClient().newCall(Request.Builder().url(session.server.url() + "/test/doorbell")
            .post("""{"door_id":"door-front"}""".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string(),
            JsonObject::class.java).getAsJsonObject("data").get("request_id").asString
        BackendSession.waitUntil { manager.findSession(requestId) != null }
        val call = manager.findSession(requestId)!!
        val payload = call.getSavedState() as com.privovio.data.models.access.RemoteCallPayload

        // Tapping the notification opens the call screen on the ringing call; answer picks it up.
        val screen = Robolectric.buildActivity(RtcViewActivity::class.java, RemoteCallManager.createCallIntent(app, payload)).setup().get()
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[RtcViewViewModel::class.java]
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.RINGING }
        screen.findViewById<android.view.View>(res.R.id.layoutAnswer).performClick()
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.FRAME }
        assertTrue(call.isCallState)
        // The mic button toggles the call's microphone.
        val micOn = call.micState().value
        screen.findViewById<android.view.View>(res.R.id.layoutMic).performClick()
        BackendSession.waitUntil { call.micState().value != micOn }
        // The speaker button toggles the door station's audio (its icon follows).
        val speaker = call.audioEnable
        screen.findViewById<android.view.View>(res.R.id.ivSpeaker).performClick()
        BackendSession.waitUntil { call.audioEnable == !speaker && viewModel.speakerOn().value == !speaker }
        // Picking the door's other reader during the call views it beside the call; picking the caller again drops that view.
        val readers = screen.findViewById<ViewGroup>(res.R.id.devicesWidget)
        BackendSession.waitUntil { readers.childCount == 2 }
        val rows = viewModel.devicesState().value!!.list.map { it.deviceId }
        readers.getChildAt(rows.indexOf("reader-door-front-2")).performClick()
        BackendSession.waitUntil { viewModel.sideConnectState().value == RtcCallState.FRAME }
        assertTrue(call.isCallState)
        readers.getChildAt(rows.indexOf("reader-door-front")).performClick()
        BackendSession.waitUntil { viewModel.sessions().value?.sideSession == null }
        // Unlock during the call: the answer is sent as call_admin_result "accept", which opens the door.
        screen.findViewById<android.view.View>(res.R.id.btnSingle).performClick()
        BackendSession.waitUntil { viewModel.unlockStateMap().value?.get(DoorCommand.DEFAULT) == UnlockState.SUCCEED }

        screen.findViewById<android.view.View>(res.R.id.layoutDecline).performClick()
        BackendSession.waitUntil { screen.isFinishing }
        assertEquals(RtcCallState.DISCONNECTED, call.getStateSubject().value)
        // Sign-out stops the push service (its last start).
        session.component.localStore.logout()
        push.onStartCommand(generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == AwsMqttService::class.java.name }, 0, 2)
    }

    companion object {
        /** The push as the backend sends it for a doorbell press (its remote-call task body). */
        fun push(requestId: String, expiresInSeconds: Long = 60): Display {
            val payload = mapOf(
                "device_name" to "Front Door Reader", "device_id" to "reader-door-front", "controller_id" to "hub-door-front",
                "request_id" to requestId, "room_id" to "TW-$requestId",
                "expired_time" to System.currentTimeMillis() / 1000 + expiresInSeconds,
                "location" to mapOf("door_id" to "door-front", "door_name" to "Front Door"),
            )
            val task = """{"task_action":{"name":"remote_call","params":{"body":${JSONObject.quote(Gson().toJson(payload))}}}}"""
            return Gson().fromJson("""{"body":{"client_tasks":[$task]}}""", Display::class.java)
        }
    }
}
