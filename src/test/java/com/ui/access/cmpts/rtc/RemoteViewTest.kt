package com.ui.access.cmpts.rtc

import access.AccessDoorService
import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.addReader
import backend.allowRemoteView
import com.privovio.data.models.access.AccessDoor
import com.ui.android.ui.BackendSession
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcViewActivity
import com.ui.rtc.ui.rtc.RtcViewViewModel
import com.ui.rtc.ui.rtc.UnlockState
import com.ui.rxcache.stategy.CacheStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.ActivityRouter

/**
 * Remote view from the dashboard: the door's devices are listed, the reader viewed last time opens
 * again on the call screen with live video, and its unlock button unlocks the door (relay_unlock).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    private fun frontDoor(doors: AccessDoorService): AccessDoor =
        doors.getAccessDoors(CacheStrategy.OnlyRemote).blockingLast().data!!.first { it.fetchDoorId() == "door-front" }

    @Test
    fun remoteViewOpensThePreferredReaderAndUnlocksTheDoor() {
        session.server.addReader("door-front", "reader-door-front-2", "Front Door Side Reader")
        session.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val doors = ActivityRouter.getService(AccessDoorService::class.java, ActivityRouter.SINGLETON, app)
        val door = frontDoor(doors)
        val service = RtcService.requireService() as RtcServiceImpl
        val devices = service.genDeviceList(door, true)
        assertEquals(listOf("reader-door-front", "reader-door-front-2"), devices.map { it.deviceId })
        // The call screen remembers the reader the user switched to.
        service.setPreferViewDevice(devices[1])

        val dashboard = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        doors.remoteView(dashboard, door, true)
        val screen = Robolectric.buildActivity(RtcViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(screen)[RtcViewViewModel::class.java]
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.FRAME }
        assertEquals("reader-door-front-2", viewModel.sessions().value!!.session.rtcDevice.deviceId)

        screen.findViewById<View>(res.R.id.btnSingle).performClick()
        BackendSession.waitUntil { viewModel.unlockStateMap().value?.get(DoorCommand.DEFAULT) == UnlockState.SUCCEED }
        assertEquals("on", frontDoor(doors).devices!!.first().lockState)

        // The pin button pins the door; the zoom button crops the video, kept for this reader.
        screen.findViewById<View>(res.R.id.ivPin).performClick()
        BackendSession.waitUntil { service.accessRepository.isDoorPinned("door-front").blockingGet() && viewModel.pinOn().value == true }
        val cropped = viewModel.sessions().value!!.session.isCorp()
        screen.findViewById<View>(res.R.id.ivZoom).performClick()
        assertEquals(!cropped, service.getRtcStorage().getCorpFlag("reader-door-front-2"))

        // Switching to the other reader (listed after the preferred one) while the backend refuses the view
        // shows the error; reconnect, once allowed again, opens that reader, which is remembered next time.
        session.server.allowRemoteView("door-front", false)
        screen.findViewById<ViewGroup>(res.R.id.devicesWidget).getChildAt(1).performClick()
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.ERROR }
        session.server.allowRemoteView("door-front", true)
        screen.findViewById<View>(res.R.id.btnReconnect).performClick()
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.FRAME }
        assertEquals("reader-door-front", viewModel.sessions().value!!.session.rtcDevice.deviceId)
        assertEquals("reader-door-front", service.getPreferViewDevice("door-front"))
    }
}
