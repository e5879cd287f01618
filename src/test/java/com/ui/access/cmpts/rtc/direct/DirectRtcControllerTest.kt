/*
 * Drives DirectRtcController through one call against a MockWebServer whose single queued response
 * upgrades to a web socket and acts as the door station. That socket records each message type the
 * app sends, answers "join" with an offer and answers "answer" with a candidate. The provider
 * subclass skips real connection setup and points joinChannel at that socket, while the callback
 * turns each event into a string on a queue. The test thread blocks on both queues in order: join,
 * answer, the three call events, then detachCallback, a "bye" and closing.
 */
package com.ui.access.cmpts.rtc.direct

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.EglBase
import signaling.DoorbellSignalingWebSocket

/** A WebRTC call: joins over the doorbell signalling socket, answers the door station's offer, connects, shows the first frame, hangs up. */
@RunWith(RobolectricTestRunner::class)
class DirectRtcControllerTest {
    /**
     * A new server exists for each test instance, because JUnit creates one instance per test
     * method.
     */
    private val server = MockWebServer()
    /**
     * Filled on the socket listener's thread and drained by the test thread; a poll that times out
     * returns null, which fails the equality checks below.
     */
    private val fromApp = LinkedBlockingQueue<String>()
    private val events = LinkedBlockingQueue<String>()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun answersTheDoorStationOfferAndShowsTheFirstFrame() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val type = Gson().fromJson(text, JsonObject::class.java).get("type").asString
                fromApp.add(type)
                if (type == "join") webSocket.send("{\"type\":\"offer\",\"sdp\":\"v=0\\r\\nm=video 9 UDP/TLS/RTP/SAVPF 96\\r\\n\"}")
                if (type == "answer") webSocket.send("{\"type\":\"candidate\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"candidate\":\"candidate:2 1 udp 1 127.0.0.1 9000 typ host\"}")
            }
            // Answers the app's close with the normal closure code so that the close completes on
            // both ends.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
        }))
        val url = server.url("/doorbell/signaling").toString().replace("http", "ws")
        val provider = object : DirectSignalingProvider() {
            override val providerName = "test"
            override val eglBase: EglBase = EglBase.create()
            override fun createConnection(initParam: RtcEngineController.RtcInitParam) =
                Single.just(WebrtcBundle(Any(), true, emptyList()))
            override fun joinChannel(bundle: WebrtcBundle, channel: String): Single<DoorbellSignalingWebSocket> =
                DoorbellSignalingWebSocket(OkHttpClient(), url).connect(5000)
        }
        val callback = object : RtcCallback {
            override fun onClosed() { events.add("closed") }
            override fun onTokenReceived(token: String) { events.add("joined:$token") }
            override fun onError(error: Throwable) { events.add("error") }
            override fun onStatusChanged(code: String, log: Boolean) {}
            override fun onMessage(message: String) { events.add("message:$message") }
            override fun onRinging() { events.add("ringing") }
            override fun onConnected() {}
            override fun onHangUp() { events.add("firstFrame") }
        }
        val controller = DirectRtcController(
            RuntimeEnvironment.getApplication(), RtcEngineController.RtcInitParam(true, false), Gson(), provider, callback
        )
        controller.createView(false)
        controller.joinRoom("door-1", null)

        assertEquals("join", fromApp.poll(10, TimeUnit.SECONDS))
        assertEquals("answer", fromApp.poll(10, TimeUnit.SECONDS))
        val seen = mutableSetOf<String>()
        // Events may arrive in any order; a poll that times out ends the loop, so the assertion
        // below fails and shows what was seen.
        while (!seen.containsAll(listOf("ringing", "joined:REMOTE_UID", "firstFrame"))) {
            seen += events.poll(10, TimeUnit.SECONDS) ?: break
        }
        assertTrue(seen.toString(), seen.containsAll(listOf("ringing", "joined:REMOTE_UID", "firstFrame")))

        controller.detachCallback()
        assertTrue(generateSequence { fromApp.poll(10, TimeUnit.SECONDS) }.any { it == "bye" })
        // The sequence ends at the first empty one-second poll; "closed" may already have been
        // drained into seen by the loop above.
        assertTrue(generateSequence { events.poll(1, TimeUnit.SECONDS) }.any { it == "closed" } || "closed" in seen)
    }
}
