/*
 * Robolectric tests of the Protect live-stream path. The first test registers a shadow AVC decoder
 * that counts non-empty inputs. It also starts a MockWebServer that answers the livestream lookup
 * for cam1, lens 2, with a directUrl pointing back at itself, and upgrades /ws/direct to a
 * WebSocket that sends the UBV sample once asked to play. A ProtectController built on that server
 * gets a second player and a surface, and the test idles the main looper until a frame is decoded.
 * The second test checks that switchProvider changes the provider a StreamController reports.
 */
package app.stream

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.os.Looper
import android.os.Parcel
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import camera.CameraAspectRatio
import camera.CameraInfo
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.core.util.AspectRatio
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.WebSocketClient
import console.UbvStreamWriter
import io.reactivex.rxjava3.core.Single
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.webrtc.EglBase
import signaling.DoorbellSignalingWebSocket
import java.util.concurrent.atomic.AtomicInteger

/**
 * The package lens of a remote view: the camera engine asks the console for a UBV live stream,
 * the console (a local server) streams once the session says "play", and the frames reach the
 * player's video decoder.
 */
@RunWith(RobolectricTestRunner::class)
class ProtectLiveStreamTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun packageLensStreamReachesTheDecoder() {
        val decoded = AtomicInteger()
        // The decoder callback counts each input holding bytes and then marks it consumed by
        // moving its position to its limit; 1 shl 16 (65536) sets the input and output buffer
        // sizes.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1 shl 16, 1 shl 16) { input, _ ->
            if (input.remaining() > 0) decoded.incrementAndGet()
            input.position(input.limit())
        })
        val console = MockWebServer()
        console.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // startsWith lets further query parameters follow camera=cam1&lens=2; any path not
                // matched below gets a 404.
                request.path!!.startsWith("/api/ws/livestream?camera=cam1&lens=2") ->
                    MockResponse().setBody("""{"directUrl":"${console.url("/ws/direct").toString().replace("http", "ws")}"}""")
                request.path == "/ws/direct" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                        // The sample goes out only after a message whose UTF-8 text contains
                        // "play", so frames flow only once the session has asked to play.
                        if (bytes.utf8().contains("\"play\"")) webSocket.send(ByteString.of(*UbvStreamWriter.sample(1_700_000_000_000L)))
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        // Closing back with the same code completes the close handshake.
                        webSocket.close(code, null)
                    }
                })
                else -> MockResponse().setResponseCode(404)
            }
        }
        console.start()

        val service = object : CameraService(context) {
            override val eglBase: EglBase.Context = EglBase.create().eglBaseContext
            override fun useMediaStream() = true
        }
        val initializer = object : ControllerInitializer() {
            override fun createLiveStreamClient(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback?): Single<CameraStreamProvider> {
                val connection = WebSocketClient(console.url("/").toString(), OkHttpClient())
                val client = VideoStreamClient(connection, Connection.DataClient(connection), Gson())
                // The client and the LiveStreamManager share one WebSocketClient aimed at the mock
                // server, and the factory builds StreamControllers bound to the same service.
                return Single.just(LiveStreamManager(false, client, service, { StreamController(it, service) }, connection))
            }

            override fun openChannel(liveStreamClient: CameraStreamProvider, channel: String?): Single<DoorbellSignalingWebSocket>? = null
        }
        val controller = ProtectController(context, RtcEngineController.RtcInitParam(false, false), Doorbell(),
            CameraInfo("UVC-G4-DB", "UVC-G4-DB", "G4 Doorbell", 0, 3, listOf(CameraAspectRatio.ASPECT_RATIO_4_3)),
            initializer, service, Callback())

        // The wrapper is put inside a ConstraintLayout, so it already has a parent of that type
        // when setupSecondPlayer receives it.
        val wrapper = FrameLayout(context).also { ConstraintLayout(context).addView(it) }
        val parent = FrameLayout(context)
        controller.setupSecondPlayer(wrapper, parent, ImageView(context), AspectRatio.H4_3)
        // Hands the second player a 640 by 480 surface by calling its texture listener directly.
        controller.secondPlayerView!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)

        // Polls for up to 20 seconds, idling the main looper every 20 ms so work posted there from
        // network threads runs; it stops as soon as one input has been counted.
        val deadline = System.currentTimeMillis() + 20_000
        while (decoded.get() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no frame reached the decoder", decoded.get() > 0)
        // Detaching and idling once more let the controller tear down before the server shuts
        // down.
        controller.detachCallback()
        shadowOf(Looper.getMainLooper()).idle()
        console.shutdown()
    }

    /** A cached stream controller handed a new provider reports that provider afterwards. */
    @Test
    fun switchProviderReplacesTheStreamProvider() {
        val service = object : CameraService(context) {
            override val eglBase: EglBase.Context = EglBase.create().eglBaseContext
            override fun useMediaStream() = true
        }
        // The address is only needed to build the client; the test checks object identity, not
        // traffic.
        val connection = WebSocketClient("http://127.0.0.1:9/", OkHttpClient())
        // A factory, so newProvider and the controller's first provider are separate objects
        // sharing one connection and service.
        val provider = { LiveStreamManager(false, VideoStreamClient(connection, Connection.DataClient(connection), Gson()), service, { StreamController(it, service) }, connection) }
        val newProvider = provider()
        val controller = StreamController(provider(), service)
        controller.switchProvider(newProvider)
        assertSame(newProvider, controller.streamProvider)
    }

    /**
     * Fixed device: online, id cam1 (the id the lookup path expects), a camera of RTC type
     * PROTECT, with parcel methods that write nothing.
     */
    private class Doorbell : RtcDevice() {
        override fun isOnline(forceOnline: Boolean) = true
        override val deviceType = "UVC-G4-DB"
        override val deviceId = "cam1"
        override val doorId = "door1"
        override fun isCamera() = true
        override fun getDisplayName(context: Context) = "Front door"
        override fun getRtcType(forceType: RtcProvider?, logger: Logger?) = RtcProvider.PROTECT
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Ignores every RtcCallback event.
     */
    private class Callback : RtcCallback {
        override fun onClosed() {}
        override fun onTokenReceived(token: String) {}
        override fun onError(error: Throwable) {}
        override fun onStatusChanged(code: String, log: Boolean) {}
        override fun onMessage(message: String) {}
        override fun onRinging() {}
        override fun onConnected() {}
        override fun onHangUp() {}
    }
}
