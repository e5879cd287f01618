package com.ui.access.cmpts.rtc

import access.AccessDoorService
import adts.AdtsParser
import android.Manifest
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.addCamera
import backend.addReader
import backend.allowRemoteView
import com.privovio.data.models.access.AccessDoor
import com.raldero.unifi.UnifiService
import com.raldero.unifi.bean.UidUnifiDevice
import com.ui.android.ui.BackendSession
import com.ui.core.views.PlayerView
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcViewActivity
import com.ui.rtc.ui.rtc.RtcViewViewModel
import com.ui.rtc.ui.rtc.UnlockState
import com.ui.rxcache.stategy.CacheStrategy
import com.ui.unifi.core.base.net.models.devices.Device
import console.UbvStreamWriter
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowPowerManager
import router.ActivityRouter
import ucore.UCore
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Remote view from the dashboard: the door's devices are listed, the reader viewed last time opens
 * again on the call screen with live video, and its unlock button unlocks the door (relay_unlock).
 * A camera paired with the door plays from its console, and the mic button talks back to it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    private val console = MockWebServer()
    private var mediaStreamAsked = false
    /** The frames of each talkback socket the console accepted, in order. */
    private val talkbacks = CopyOnWriteArrayList<MutableList<ByteString>>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    @After
    fun stop() {
        session.stop()
        sockets.forEach { it.close(1001, null) }
        console.shutdown()
    }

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

    @Test
    fun aRotatedRemoteViewKeepsItsControlsAndAPausedOneKeepsTheScreenOn() {
        session.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val doors = ActivityRouter.getService(AccessDoorService::class.java, ActivityRouter.SINGLETON, app)
        val dashboard = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        doors.remoteView(dashboard, frontDoor(doors), true)
        val controller = Robolectric.buildActivity(RtcViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        val viewModel = ViewModelProvider(controller.get())[RtcViewViewModel::class.java]
        BackendSession.waitUntil { viewModel.connectState().value == RtcCallState.FRAME && viewModel.answerVisible().value == false }

        // A remote view has no answer button, also once the device is turned.
        controller.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(controller.get().findViewById<View>(res.R.id.layoutAnswer).isShown)

        // Paused once (as by a dialog) and resumed, the page holds the screen on again.
        controller.pause().resume()
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun aCameraViewPlaysTheConsoleMediaStream() {
        pairCameraAndSignIn("cam-main", "console-main", "AABBCCDDEE11", mediaStream = true)
        val screen = openCameraView().get()
        val video = surfaceOf(screen)
        BackendSession.waitUntil { ViewModelProvider(screen)[RtcViewViewModel::class.java].connectState().value == RtcCallState.FRAME }
        // A frame of the console's media stream reached the view.
        BackendSession.waitUntil { video.videoAspectRatio > 0f }
    }

    @Test
    fun theMicButtonTalksBackOnACameraViewPlayedOverUbv() {
        pairCameraAndSignIn("cam-ubv", "console-ubv", "AABBCCDDEE12", mediaStream = false)
        // The console refuses the camera's media stream: that view stalls, and the view opened again plays the UBV stream.
        val first = openCameraView()
        BackendSession.waitUntil { mediaStreamAsked }
        repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } // the refusal reaches the view's player
        first.pause().stop().destroy()
        val screen = openCameraView().get()
        surfaceOf(screen)
        BackendSession.waitUntil { ViewModelProvider(screen)[RtcViewViewModel::class.java].connectState().value == RtcCallState.FRAME }

        // While it plays, mic on sends ADTS frames to the console's talkback socket; off, then on again, to a new one.
        val mic = screen.findViewById<View>(res.R.id.layoutMic)
        mic.performClick()
        BackendSession.waitUntil { talkbacks.size == 1 && talkbacks[0].isNotEmpty() }
        mic.performClick()
        mic.performClick()
        BackendSession.waitUntil { talkbacks.size == 2 && talkbacks[1].isNotEmpty() }
        val frame = talkbacks[1][0].toByteArray()
        assertEquals(frame.size, AdtsParser.parse(ByteBuffer.wrap(frame)).frameLength())
    }

    /**
     * Pairs a camera of a console with the front door and signs in. The console (a local server reached
     * through the cloud relay) gives a media stream only if [mediaStream], streams UBV once asked to play and
     * takes talkback; the device's codecs are Robolectric's.
     */
    private fun pairCameraAndSignIn(cameraId: String, consoleId: String, mac: String, mediaStream: Boolean) {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1 shl 16, 1 shl 16) { input, output -> output.put(input) })
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(1 shl 16, 1 shl 16) { input, output -> output.put(input) })
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            while (input.remaining() >= 2) { output.put(input.get()); input.get() }
        })
        session.server.addCamera("door-front", cameraId, consoleId)
        console.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.removePrefix("/proxy/$consoleId")
                return when {
                    path == "/api/users/self" -> MockResponse().setBody("""{"id":"u1"}""")
                    path.startsWith("/api/tcp/livestream?") && path.contains("camera=$cameraId") -> {
                        mediaStreamAsked = true
                        if (mediaStream) MockResponse().setBody("""{"msid":"$cameraId-main"}""") else MockResponse().setResponseCode(404)
                    }
                    path.startsWith("/proxy/protect/api/tcp/livestream?camera=$cameraId&") -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                            sockets.add(webSocket)
                        }

                        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                            if (bytes.utf8().contains("\"play\"")) thread {
                                for (i in 0 until 20) if (webSocket.send(ByteString.of(*UbvStreamWriter.sample(1_700_000_000_000L + i * 1000L)))) Thread.sleep(1000)
                            }
                        }
                    })
                    path == "/api/cameras/$cameraId/talkback?deviceSource=protect" -> MockResponse().setBody(
                        """{"typeFmt":"aac","typeIn":"serverudp","bindAddr":"","bindPort":7004,"channels":1,"samplingRate":22050,"bitsPerSample":16,"quality":100}""")
                    path.startsWith("/proxy/protect/api/tcp/talkback?camera=$cameraId&") -> {
                        val frames = CopyOnWriteArrayList<ByteString>().also { talkbacks.add(it) }
                        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                                sockets.add(webSocket)
                            }

                            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                                frames.add(bytes)
                            }
                        })
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        console.start()
        UnifiService.instance.deviceRepository.storage.put(UCore.KEY_CLOUD_URL, console.url("/").toString())
        UnifiService.instance.deviceRepository.saveDevices(listOf(UidUnifiDevice(Device(consoleId, "Door console", mac))))
        session.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** The dashboard's remote view of the front door on its camera (the device chosen last time). */
    private fun openCameraView(): ActivityController<RtcViewActivity> {
        val doors = ActivityRouter.getService(AccessDoorService::class.java, ActivityRouter.SINGLETON, app)
        val door = frontDoor(doors)
        val service = RtcService.requireService() as RtcServiceImpl
        service.setPreferViewDevice(service.genDeviceList(door, true).first { it.isCamera() })
        val dashboard = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        doors.remoteView(dashboard, door, true)
        return Robolectric.buildActivity(RtcViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
    }

    /** The screen's video view, given its surface as a device's window would (Robolectric gives a TextureView none). */
    private fun surfaceOf(screen: RtcViewActivity): PlayerView {
        fun find(view: View): PlayerView? = view as? PlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        BackendSession.waitUntil { find(screen.window.decorView) != null }
        return find(screen.window.decorView)!!.also { it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480) }
    }
}
