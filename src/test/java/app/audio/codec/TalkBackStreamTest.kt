/*
 * Drives the whole talkback path against a MockWebServer acting as the console: it serves the
 * camera's talkback settings, answers the talkback socket lookup with a directUrl pointing back at
 * itself, and upgrades that path to a WebSocket that queues every binary message. The test builds
 * the stream stack on a WebSocketClient to the mock, starts the settings-based talkback, pumps the
 * main looper until a packet arrives, then disposes and checks that the packet is a 4-byte SSRC
 * followed by one ADTS frame.
 */
package app.audio.codec

import adts.AdtsParser
import android.content.Context
import android.media.MediaFormat
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.stream.CameraService
import app.stream.LiveStreamManager
import app.stream.StreamController
import app.stream.VideoStreamClient
import com.google.gson.Gson
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.WebSocketClient
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.webrtc.EglBase
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Talkback to a camera: the settings come from the console, the mic is recorded, AAC-encoded and
 * sent over the console's talkback socket as ADTS frames behind the session's SSRC.
 */
@RunWith(RobolectricTestRunner::class)
class TalkBackStreamTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun micAudioReachesTheTalkbackSocketAsAdts() {
        // Stand-in encoder: the device's AAC codec halves each block (no real AAC on the JVM).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            while (input.remaining() >= 2) { output.put(input.get()); input.get() }
        })
        // Filled on OkHttp's WebSocket thread and polled on the test thread, hence a blocking
        // queue.
        val received = LinkedBlockingQueue<ByteString>()
        val closed = CountDownLatch(1)
        val console = MockWebServer()
        console.dispatcher = object : Dispatcher() {
            // Paths must match exactly, query included; any other request gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/cameras/cam1/talkback?deviceSource=access" -> MockResponse().setBody(
                    """{"typeFmt":"aac","typeIn":"serverudp","bindAddr":"","bindPort":7004,"channels":1,"samplingRate":22050,"bitsPerSample":16,"quality":100}""")
                "/api/ws/talkback?camera=cam1&deviceSource=access" ->
                    MockResponse().setBody("""{"directUrl":"${console.url("/ws/talk").toString().replace("http", "ws")}"}""")
                "/ws/talk" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                        received.add(bytes)
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        // Echoing the close code completes the close handshake before the latch is
                        // released.
                        webSocket.close(code, null)
                        closed.countDown()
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
        val connection = WebSocketClient(console.url("/").toString(), OkHttpClient())
        val provider = LiveStreamManager(false, VideoStreamClient(connection, Connection.DataClient(connection), Gson()),
            service, { StreamController(it, service) }, connection)

        // The SSRC 0x1234 is read back below as the packet's first four bytes, in ByteBuffer's
        // default big-endian order.
        val talk = TalkBackSource.SettingsTalkBack(provider, "cam1", 0x1234) {}.start().subscribe()
        var packet: ByteString? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (packet == null && System.currentTimeMillis() < deadline) {
            // Idling runs anything posted to the main looper between polls of up to 20 ms each,
            // for at most 20 s in all.
            shadowOf(Looper.getMainLooper()).idle()
            packet = received.poll(20, TimeUnit.MILLISECONDS)
        }
        talk.dispose() // stops the mic and closes the talkback socket
        // Waits up to 5 s for the close; the result is ignored, so a missing close does not fail
        // the test.
        closed.await(5, TimeUnit.SECONDS)
        console.shutdown()

        // packet is null if nothing arrived before the deadline, and the !! then fails the test.
        val frame = ByteBuffer.wrap(packet!!.toByteArray())
        assertEquals(0x1234, frame.getInt())
        val header = AdtsParser.parse(frame.slice())
        assertEquals(7, header.sampleRateIndex()) // 22050 Hz
        assertEquals(1, header.channelCount())
        // The ADTS frame is everything after the 4-byte SSRC.
        assertEquals(packet.size - 4, header.frameLength())
    }
}
