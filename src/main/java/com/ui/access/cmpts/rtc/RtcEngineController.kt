package com.ui.access.cmpts.rtc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.Gson
import logging.Logger
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One engine per call or live view (Twilio room, WebRTC peer or camera stream). The presenter
 * drives it through joinRoom, the audio setters, views and data messages, and the engine reports
 * back through [callback] until [detachCallback].
 */
abstract class RtcEngineController(
    val context: Context,
    open val initParam: RtcInitParam,
    var callback: RtcCallback?,
) {

    /**
     * What the engine is started with. The two audio flags are kept up to date by the setters, so
     * a track created later picks up the last choice.
     */
    class RtcInitParam @JvmOverloads constructor(
        var enableRemoteAudio: Boolean,
        var enableLocalAudio: Boolean,
        val enableCameraControl: Boolean = false,
        val audioCallback: AudioSampleProcessor? = null,
        val debug: Boolean = false,
        var supportGesture: Boolean = false,
        var sideSession: Boolean = false,
    ) {
        var isSearchMode: Boolean = false
    }

    abstract val logger: Logger

    /** True once the data channel to the remote end is open; messages sent before are queued. */
    @Volatile
    var dataChannelReady: Boolean = false

    private val pendingMessages = ConcurrentLinkedQueue<String>()
    private val gson = Gson()

    open fun getRtcEngine(): RtcProvider = provider()

    open fun provider(): RtcProvider = getRtcEngine()

    abstract fun joinRoom(channel: String?, token: String? = null)

    abstract fun sendMessage(msg: String)

    abstract fun setLocalAudioMuted(enable: Boolean)

    abstract fun setRemoteAudioMuted(enable: Boolean)

    abstract fun bindView(view: View, isCorp: Boolean)

    open fun createView(isCorp: Boolean): View = createVideoView(isCorp)

    open fun createVideoView(isCorp: Boolean): View = createView(isCorp)

    open fun isDataChannelReady(): Boolean = dataChannelReady

    /**
     * Puts the engine's video view into parent, reusing old when there is one, and returns it.
     */
    open fun attachView(parent: FrameLayout, view: View?, isCorp: Boolean): View {
        val video = view ?: createView(isCorp)
        val oldParent = video.parent
        if (oldParent != parent) {
            (oldParent as? ViewGroup)?.removeView(video)
            parent.addView(
                video, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindView(video, isCorp)
        return video
    }

    fun applyZoom(view: View, isCorp: Boolean) = bindView(view, isCorp)

    /** Stops the engine's events; subclasses also leave the room and free their tracks. */
    open fun detachCallback() {
        callback = null
        dataChannelReady = false
        pendingMessages.clear()
    }

    /** Sends now when the data channel is open, else when it opens ([flushPendingMessages]). */
    fun sendOrQueue(msg: String) {
        if (isDataChannelReady()) sendMessage(msg) else pendingMessages.add(msg)
    }

    fun flushPendingMessages() {
        while (true) {
            val msg = pendingMessages.poll() ?: break
            sendMessage(msg)
        }
    }

    /** Tells the door station that this client picked the call up. */
    fun sendPickupEnter() {
        sendOrQueue(gson.toJson(RtcExtraControl(RtcExtraControl.ACTION_PICKUP)))
    }

    /**
     * Control messages from the door station: the live time limit, the door's view closing and
     * another client picking up reach the callback; camera control is the station's own.
     */
    fun handleExtraMsg(msg: String) {
        logger.info("handleExtraMsg $msg")
        val control = runCatching { gson.fromJson(msg, RtcExtraControl::class.java) }.getOrNull()
        when (control?.action) {
            null -> return
            RtcExtraControl.ACTION_DOORBELL_DESTROYED -> callback?.onClosed()
            RtcExtraControl.ACTION_REACH_LIVE_TIME, RtcExtraControl.ACTION_PICKUP -> callback?.onMessage(control.action)
            else -> logger.info("ignore action ${control.action}")
        }
    }

    fun handleExtraMsgBuffer(bytes: ByteArray) = handleExtraMsg(String(bytes, Charsets.UTF_8))

    open fun putActionTime(action: String, afterAck: Boolean = false, processInput: String? = null, time: Long? = null) {
        logger.info("action $action afterAck=$afterAck at ${time ?: System.currentTimeMillis()}")
    }

    fun logEvent(action: String, afterAck: Boolean = false, rtcCallId: Long? = null) =
        putActionTime(action, afterAck, null, rtcCallId)

    fun trace(action: String, afterAck: Boolean = false) = putActionTime(action, afterAck)

    companion object {
        const val TAG = "RTC"
        const val LOG_MODULE = "RTC"

        @JvmStatic
        fun tag() = TAG

        @JvmStatic
        fun logTag() = TAG

        @JvmStatic
        fun logModule() = LOG_MODULE
    }
}
