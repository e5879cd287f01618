/*
 * Wraps an OkHttp WebSocket in RxJava 3 streams. The listener pushes lifecycle changes into a
 * state subject and messages into two subjects. connect waits on the state subject, and finish
 * ends the message subjects once. close sets a flag that finish reads, so a failure after a
 * requested close ends the data stream normally. send does nothing until connect has created the
 * socket.
 */
package signaling

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.UnicastSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * A WebSocket to the console (live stream, talkback or doorbell signalling). Binary messages come
 * out of [dataStream] (buffered until its one subscriber comes), text ones out of [messages].
 */
class DoorbellSignalingWebSocket(private val client: OkHttpClient, val url: String) {
    enum class State { CONNECTING, OPEN, CLOSING, CLOSED }

    /**
     * Replays its latest state, so connect's Single still sees OPEN if the socket opened before it
     * was subscribed.
     */
    private val stateSubject = BehaviorSubject.createDefault(State.CONNECTING)
    /**
     * Buffers binary messages until its single observer arrives; dataStream and messageBytes share
     * it, so only one of them may be subscribed.
     */
    private val data = UnicastSubject.create<ByteBuffer>()
    /**
     * Text messages arriving with no subscriber are dropped.
     */
    private val texts = PublishSubject.create<String>()
    private var socket: WebSocket? = null
    @Volatile
    private var closeRequested = false

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            stateSubject.onNext(State.OPEN)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            data.onNext(bytes.asByteBuffer())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            texts.onNext(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            stateSubject.onNext(State.CLOSING)
            // Answers the far end's close with the same code, so the handshake completes and
            // onClosed follows.
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            finish(null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            finish(t)
        }
    }

    private fun finish(error: Throwable?) {
        // onClosed and onFailure can both arrive, and subjects may end only once.
        if (stateSubject.value == State.CLOSED) return
        stateSubject.onNext(State.CLOSED)
        // After close(), a failure completes the data stream instead of erroring it.
        if (error != null && !closeRequested) data.onError(error) else data.onComplete()
        texts.onComplete()
    }

    /** Opens the socket; succeeds once it is open, fails if it closes first or after timeoutMs (0: no limit). */
    fun connect(timeoutMs: Long = 0L): Single<DoorbellSignalingWebSocket> {
        socket = client.newWebSocket(Request.Builder().url(url).build(), listener)
        // Takes the first OPEN or CLOSED; CLOSED fails the Single with IllegalStateException.
        val opened = stateSubject.filter { it == State.OPEN || it == State.CLOSED }.firstOrError().map {
            if (it != State.OPEN) throw IllegalStateException("WebSocket closed before it opened: $url")
            this
        }
        // On timeout the socket is closed; a timeout of zero or less means no limit.
        return if (timeoutMs > 0) opened.timeout(timeoutMs, TimeUnit.MILLISECONDS).doOnError { close() } else opened
    }

    fun send(data: ByteBuffer) {
        socket?.send(data.toByteString())
    }

    fun send(text: String) {
        socket?.send(text)
    }

    fun close() {
        closeRequested = true
        // 1000 is the normal-closure code.
        socket?.close(1000, null)
    }

    fun dataStream(): Observable<ByteBuffer> = data

    fun messages(): Observable<String> = texts

    /** Every message, binary as it came and text as its UTF-8 bytes (a signalling channel's JSON). */
    fun messageBytes(): Flowable<ByteBuffer> =
        Observable.merge(data, texts.map { ByteBuffer.wrap(it.toByteArray(Charsets.UTF_8)) }).toFlowable(BackpressureStrategy.BUFFER)

    fun states(): Observable<State> = stateSubject.hide()

    /**
     * skip(1) drops the state replayed on subscribe, so only later changes come, e.g. CLOSING
     * while subscribed at OPEN.
     */
    fun stateChanges(): Observable<State> = stateSubject.distinctUntilChanged().skip(1)
}
