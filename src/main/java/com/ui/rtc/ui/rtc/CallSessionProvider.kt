package com.ui.rtc.ui.rtc

import ar.w_2
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import app.device.DoorStatusInfo
import nm.b_2
import on.a_2
import xq.u1_2

/**
 * Per-provider factory for door entries, door-status flows and sessions. createFlow and
 * createSession may return null, and rtcProvider is null unless overridden.
 */
internal abstract class CallSessionProvider {

    val stateFlow: a_2<Map<String, RtcDevice>> = a_2.c0()

    abstract val tag: String

    open val rtcProvider: RtcProvider?
        get() = null

    abstract fun createEntry(rtcDevice: RtcDevice, entryMethod: DoorCommand): b_2

    abstract fun createFlow(flow: w_2<DoorStatusInfo>): u1_2?

    open fun onReset() = Unit

    abstract fun getDeviceName(device: RtcDevice): String

    abstract fun createSession(device: RtcDevice, lastParam: RtcEngineController.RtcInitParam?): RtcBasePresenter?
}
