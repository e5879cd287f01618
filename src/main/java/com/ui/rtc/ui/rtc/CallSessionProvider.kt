/*
 * Defines what each call source must supply: its devices keyed by name through stateFlow, sending
 * a door command to a device, streaming door status, naming devices and building the presenter for
 * a call.
 */
package com.ui.rtc.ui.rtc

import kotlinx.coroutines.flow.MutableStateFlow
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import app.device.DoorStatusInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Job

abstract class CallSessionProvider {

    /**
     * Replays the latest device map to each new subscriber, but holds no value until the first map
     * is pushed.
     */
    val stateFlow: BehaviorSubject<Map<String, RtcDevice>> = BehaviorSubject.create()

    abstract val tag: String?

    open val rtcProvider: RtcProvider?
        get() = null

    /** The engine the provider's calls are forced to, if any (the remote view's forceType). */
    open val callDevice: RtcProvider?
        get() = rtcProvider

    abstract fun createEntry(rtcDevice: RtcDevice, entryMethod: DoorCommand): Completable

    abstract fun createFlow(flow: MutableStateFlow<DoorStatusInfo>): Job?

    open fun onReset() = Unit

    abstract fun getDeviceName(device: RtcDevice?): String

    /**
     * May return null, so callers must handle a provider that builds no presenter.
     */
    abstract fun createSession(device: RtcDevice?, lastParam: RtcEngineController.RtcInitParam?): RtcBasePresenter?
}
