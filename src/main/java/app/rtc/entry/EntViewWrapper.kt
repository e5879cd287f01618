/*
 * Entry wrapper built from an EntRemoteViewParam. At construction it seeds the device map from the
 * param's device list. It creates an EntViewSession wrapped in a RemoteRtcController for a given
 * or default device, and sends relay unlock requests for those sessions. Tag, display name and
 * forced provider all come from the param's info.
 */
package app.rtc.entry

import android.content.Context
import logging.Logger
import logging.LoggerFactory
import app.rtc.RemoteRtcController
import rxutil.RxSchedulers
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.EntRemoteViewParam
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.access.cmpts.rtc.bean.RelayUnlockParam
import com.ui.rtc.ui.rtc.RtcBasePresenter

class EntViewWrapper(context: Context, serviceImpl: RtcServiceImpl, private val sessionParam: EntRemoteViewParam) : BaseEntWrapper(context, serviceImpl) {

    private val logger: Logger = LoggerFactory.getInstance().getLogger("ui", "EntViewWrapper")

    init {
        // A null or empty list leaves the map unchanged.
        updateDeviceMap(sessionParam.getDeviceList())
    }

    override val tag: String? get() {
        return sessionParam.info.fetchHubType()
    }

    override fun getDeviceName(device: RtcDevice?): String {
        return sessionParam.info.getShowName()
    }

    override val callDevice: RtcProvider? get() {
        return try {
            // A name that RtcProvider.valueOf does not know throws. The throw is caught below and
            // gives null, meaning no forced provider.
            sessionParam.getForceType()?.let { RtcProvider.valueOf(it) }
        } catch (err: Throwable) {
            null
        }
    }

    override fun createSession(device: RtcDevice?, lastParam: RtcEngineController.RtcInitParam?): RtcBasePresenter? {
        // The given device is used first, then the default. Without either, no session is created.
        val activeDevice = device ?: getDefaultDevice() ?: return null
        val session = EntViewSession(context, serviceImpl, this, activeDevice)
        return RemoteRtcController(activeDevice, session, lastParam, serviceImpl)
    }

    override fun createEntry(rtcDevice: RtcDevice, entryMethod: DoorCommand): io.reactivex.rxjava3.core.Completable {
        val info = sessionParam.info
        // The hub id comes from the param's info. Door id, device id and command come from the
        // device and entry method.
        val param = RelayUnlockParam(info.fetchHubId(), rtcDevice.doorId, entryMethod.method, rtcDevice.deviceId, entryMethod.controlCmd)
        // Only upstream completion or error is signalled. The unlock response itself is not
        // inspected.
        return RxSchedulers.toCompletable(sessionApi.unlockRelay(param).ignoreElements())
    }

    fun getDefaultDevice(): RtcDevice? {
        // The explicit device info is preferred. Otherwise the first listed device is used, or
        // null if the list is empty.
        return sessionParam.getDeviceInfo() ?: sessionParam.getDeviceList().firstOrNull()
    }

}
