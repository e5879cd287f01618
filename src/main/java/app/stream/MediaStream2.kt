/*
 * Wraps a stream session that arrives asynchronously. The cached Single is subscribed on
 * construction, and attach makes this object the session's callback: onData feeds the parser and
 * onStateChanged fans out to the state listeners. start and stop record the wanted state in
 * started, so attach can apply it to a session that arrives later. close may run before the
 * session arrives; the late session is then closed, whether by attach or by a fresh subscription.
 */
package app.stream

import app.media.MediaCallbacksDispatcher
import app.media.parser.FrameListener
import app.media.parser.FrameParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import stream.StreamManager
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The frames of one live UBV stream: the session's bytes go through a [FrameParser] to the frame
 * listeners. The session starts paused; [start] and [stop] resume and pause it.
 */
class MediaStream2(session: Single<out StreamManager>) : StreamManager.Callback {
    private val parser = FrameParser.create()
    private val dispatcher = MediaCallbacksDispatcher(parser)
    private val stateListeners = CopyOnWriteArrayList<(StreamManager.StreamState, StreamManager?) -> Unit>()
    /**
     * cache() makes the upstream session be produced once, so attach, close and observeEvents all
     * see the same session.
     */
    private val sessionSingle: Single<StreamManager> = session.map { it }.cache()
    private var manager: StreamManager? = null
    private var error: Throwable? = null
    private var started = false
    private val subscription: Disposable

    @Volatile
    var isClosed = false
        private set

    /** Adds and removes frame listeners. */
    inner class FrameListeners {
        fun add(listener: FrameListener) = dispatcher.addCallbacks(listener)
        fun remove(listener: FrameListener) = dispatcher.removeCallbacks(listener)
        fun subscribe(listener: FrameListener) = add(listener)
    }

    private val listeners = FrameListeners()

    init {
        // A failed session is logged, kept in error for hasError and reported to the state
        // listeners as ERROR with no session.
        subscription = sessionSingle.subscribe({ attach(it) }, { e ->
            Logger.e(e, "MediaStream2: no session")
            error = e
            notifyState(StreamManager.StreamState.ERROR, null)
        })
    }

    @Synchronized
    private fun attach(session: StreamManager) {
        // If close got here first, the new session is closed at once instead of kept.
        if (isClosed) {
            session.close()
            return
        }
        manager = session
        session.setCallback(this)
        // Applies whatever start or stop asked for before the session arrived.
        session.setEnabled(started)
        notifyState(session.getState(), session)
    }

    fun frameListeners() = listeners

    fun frames() = listeners

    fun observeEvents(): Single<StreamManager> = sessionSingle

    fun addStateListener(listener: (StreamManager.StreamState, StreamManager?) -> Unit) {
        stateListeners.add(listener)
    }

    /**
     * True after a session or data error, or while the session itself reports ERROR.
     */
    fun hasError(): Boolean = error != null || manager?.getState() == StreamManager.StreamState.ERROR

    @Synchronized
    fun start() {
        started = true
        manager?.setEnabled(true)
    }

    @Synchronized
    fun stop() {
        started = false
        manager?.setEnabled(false)
    }

    @Synchronized
    fun close() {
        if (isClosed) return
        isClosed = true
        subscription.dispose()
        // With no session yet, subscribing to the cached Single closes it whenever it arrives;
        // errors are ignored.
        if (manager == null) sessionSingle.subscribe({ it.close() }, { })
        manager?.setCallback(null)
        manager?.close()
        parser.close()
    }

    override fun onData(data: ByteBuffer) {
        try {
            // A parser exception is logged, stored for hasError and reported as ERROR. It is not
            // rethrown.
            parser.feed(data)
        } catch (e: Exception) {
            Logger.e(e, "MediaStream2: bad stream data")
            error = e
            notifyState(StreamManager.StreamState.ERROR, manager)
        }
    }

    override fun onStateChanged(session: StreamManager, state: StreamManager.StreamState) {
        notifyState(state, session)
    }

    private fun notifyState(state: StreamManager.StreamState, session: StreamManager?) {
        for (listener in stateListeners) listener(state, session)
    }
}
