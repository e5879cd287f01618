package app.media

/**
 * Holds a single [Callback] and forwards stop, release and pause calls to it.
 */
class ListenerSlot {
    private var callback: Callback? = null

    fun stopCallback() {
        this.callback?.onStop()
    }

    fun releaseCallback() {
        this.callback?.onRelease()
    }

    fun pauseCallback() {
        this.callback?.onPause()
    }

    /**
     * Only one callback is held, and passing null stops all forwarding.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onRelease()

        fun onPause()

        fun onStop()
    }
}
