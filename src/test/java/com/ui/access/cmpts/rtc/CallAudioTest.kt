package com.ui.access.cmpts.rtc

import android.Manifest
import android.content.Context
import android.media.AudioManager
import app.di.AppComponentFactory
import app.injection.AppComponentProvider
import com.ui.android.ui.BackendSession
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcViewActivity
import com.ui.rtc.ui.rtc.RtcViewViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Call audio routing. The app's components (and the RTC service's call manager with its AudioSwitch) are one per
 * process, bound to the first application; the build runs this class in a JVM of its own (pom: surefire "call-audio").
 */
@RunWith(RobolectricTestRunner::class)
class CallAudioTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    @Test
    fun theHandsetButtonAnswersTheRingingCallWhichHoldsTheAudioUntilTheScreenCloses() {
        session.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val requestId = UUID.randomUUID().toString()
        AppComponentProvider.get(app).config.rtcManager!!.onRemoteCallReceive(RemoteCallTest.push(requestId))
        val payload = AppComponentFactory.get(app)!!.rtcController!!.findSession(requestId)!!.getSavedState()
            as com.privovio.data.models.access.RemoteCallPayload
        val screen = Robolectric.buildActivity(RtcViewActivity::class.java, RemoteCallManager.createCallIntent(app, payload)).setup()
        val viewModel = androidx.lifecycle.ViewModelProvider(screen.get())[RtcViewViewModel::class.java]
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.RINGING }

        // The handset's call button (as App passes it on from the BLE audio core) picks up the ringing call.
        AppComponentFactory.get(app)!!.userSession!!.startTimeSubject.onNext(System.currentTimeMillis())
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.FRAME }
        // AudioSwitch routes the call: the device is in communication mode while the call holds the audio.
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        BackendSession.waitUntil { audio.mode == AudioManager.MODE_IN_COMMUNICATION }
        // The handset's mute button toggles the call's microphone.
        val call = AppComponentFactory.get(app)!!.rtcController!!.findSession(requestId)!!
        val micOn = call.micState().value
        AppComponentFactory.get(app)!!.userSession!!.durationSubject.onNext(System.currentTimeMillis())
        BackendSession.waitUntil { call.micState().value != micOn }

        screen.get().findViewById<android.view.View>(res.R.id.layoutDecline).performClick()
        BackendSession.waitUntil { screen.get().isFinishing }
        screen.pause().stop().destroy()
        BackendSession.waitUntil { audio.mode == AudioManager.MODE_NORMAL }
    }
}
