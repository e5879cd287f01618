/*
 * Base of a console media session: subclasses keep the callback, report progress through setState
 * and hand buffers to deliverData. setState and setEnabled act only on a real change, so the
 * callback hears each state once per transition, and doPause or doResume run once per switch.
 * close runs doClose once and then reports CLOSED.
 */
package stream

import java.nio.ByteBuffer

/**
 * One media session from the console: its state, and the data it delivers to its callback while
 * enabled (a disabled session is paused).
 */
abstract class StreamManager {
    enum class StreamState { NONE, OPEN, CLOSED, ERROR }

    interface Callback {
        fun onData(data: ByteBuffer)
        fun onStateChanged(session: StreamManager, state: StreamState)
    }

    private var currentState = StreamState.NONE
    private var enabled = true

    abstract fun getCallback(): Callback?
    abstract fun setCallback(callback: Callback?)

    protected abstract fun doClose()
    protected open fun doPause() {}
    protected open fun doResume() {}

    fun getState(): StreamState = currentState

    protected fun setState(state: StreamState) {
        if (currentState == state) return
        currentState = state
        getCallback()?.onStateChanged(this, state)
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        if (enabled) doResume() else doPause()
    }

    protected fun deliverData(data: ByteBuffer) {
        // Buffers that arrive while the session is disabled are dropped.
        if (!enabled) return
        getCallback()?.onData(data)
    }

    fun close() {
        if (currentState == StreamState.CLOSED) return
        doClose()
        setState(StreamState.CLOSED)
    }
}
