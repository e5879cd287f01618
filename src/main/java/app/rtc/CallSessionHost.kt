/*
 * Declares the abstract contract a call session host must fill in: a logger, tag and delay, mute
 * control, factories for the engine controller and for the request and unlock Completables, an
 * activity check, release, and join-failure reporting.
 */
package app.rtc

import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.rtc.ui.rtc.CallTimings
import com.ui.rtc.ui.rtc.RtcErrorCode
import logging.Logger
import io.reactivex.rxjava3.core.Completable

abstract class CallSessionHost {

    /**
     * This hook and onError are the only open members, and both do nothing unless a subclass
     * overrides them.
     */
    open fun onSessionAttached(rtcSession: RemoteRtcController) {
    }

    abstract fun getLogger(): Logger

    abstract fun getTag(): String

    abstract fun getDelay(): Long

    abstract fun setMuted(muted: Boolean)

    abstract fun createRequestCompletable(presenter: RemoteRtcController): Completable

    abstract fun createEngineController(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback): RtcEngineController

    abstract fun isSessionActive(): Boolean

    abstract fun createUnlockCompletable(entryMethod: DoorCommand): Completable

    abstract fun release()

    abstract fun onJoinFailed(remote: Boolean, error: Throwable?, from: String, timings: CallTimings?)

    open fun onError(error: RtcErrorCode) {
    }

}
