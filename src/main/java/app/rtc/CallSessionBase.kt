package app.rtc

import android.os.Parcelable
import call.CallPayloadInfo
import call.CallSession
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.rtc.ui.rtc.CallTimings
import com.ui.rtc.ui.rtc.RtcConfig
import com.ui.rtc.ui.rtc.RtcErrorCode
import com.ui.rtc.ui.rtc.RtcBasePresenter as RtcManager
import logging.Logger
import io.reactivex.rxjava3.core.Completable

/**
 * Base class for RTC call session implementations.
 */
abstract class CallSessionBase {

    /** RTC per-call session. */
    private var rtcSession: RtcManager? = null

    /** Check if this implementation is currently available. */
    open fun isAvailable(): Boolean = false

    /** Check if this implementation is enabled by the given RTC config. */
    open fun isConfigEnabled(rtcConfig: RtcConfig): Boolean = rtcConfig.isEnabled()

    /** Check if the given RTC type is the protected one. */
    open fun isProtected(rtcType: RtcProvider?): Boolean = rtcType == RtcProvider.PROTECT

    /** Deliver a network availability change notification. */
    open fun onNetworkChanged(isAvailable: Boolean) {}

    /** Set the RTC per-call session. */
    open fun setRtcSession(rtcSession: RtcManager) {
        // Replaces any session set earlier; only the latest one is kept, and nothing in this class
        // clears it.
        this.rtcSession = rtcSession
    }

    /** Start a new call. */
    abstract fun startCall(): Completable

    /** Create the engine for this call. */
    abstract fun createEngine(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback): RtcEngineController

    /**
     * rtcController is nullable, so implementations must handle a dial without a controller.
     */
    abstract fun dialCall(rtcController: RtcEngineController?, disablePickup: Boolean): Completable

    /** Join an existing call. */
    abstract fun joinCall(entryMethod: DoorCommand): Completable

    /**
     * As with dialCall, the controller may be null.
     */
    abstract fun answerCall(rtcController: RtcEngineController?): Completable
    /**
     * Returns a Completable that callers can wait on, whereas endCall returns nothing to observe.
     */
    abstract fun hangUpCall(disablePush: Boolean): Completable

    abstract fun endCall()

    /** Report the result of a remote call (success or failure). */
    abstract fun reportResult(
        success: Boolean,
        resultCode: Throwable? = null,
        reason: String? = null,
        timings: CallTimings? = null
    )

    abstract fun reset()

    /** Unlocking during a call is joining it with the entry method. */
    fun createUnlockCompletable(entryMethod: DoorCommand): Completable = joinCall(entryMethod)

    /** Send a call session event. */
    abstract fun sendCallEvent(eventType: String, rtcType: RtcErrorCode)

    // ── Queries ──

    abstract fun isInCall(): Boolean
    abstract fun isRinging(): Boolean
    abstract fun checkExpired(forceExpireTime: Long): Boolean
    abstract fun hasVideo(): Boolean
    /**
     * This and the room, media, config, channel name and state queries below may return null, so
     * callers must check before use.
     */
    abstract fun getCallId(): String?
    abstract fun getDuration(): Long
    abstract fun getRoomInfo(): CallSession
    abstract fun getMediaInfo(): CallPayloadInfo?
    abstract fun getCallDevice(): Logger
    abstract fun getChannelName(): String?
    abstract fun getParcelableState(): Parcelable?

    abstract fun setMicMuted(muted: Boolean)
    abstract fun setSpeakerOn(on: Boolean)

    abstract fun isConnected(): Boolean
}
