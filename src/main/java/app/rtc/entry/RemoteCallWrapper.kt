/*
 * Wraps a remote-call payload as an entry wrapper. On construction it resolves the payload's door,
 * first from cache and then from the server, to build the device list. If that fails, it falls
 * back to a single doorbell device built from the payload. createSession wraps a given device in a
 * RemoteRtcController. Without a device, it reuses or creates a session keyed by the payload's
 * request id. Unlocking goes through a relay request.
 */
package app.rtc.entry

import android.content.Context
import app.rtc.RemoteRtcController
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcDoorbellDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.access.cmpts.rtc.bean.RelayUnlockParam
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rxcache.stategy.CacheStrategy
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.RemoteCallPayload
import logging.Logger
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import observer.LoggingObserver
import rxutil.RxSchedulers

open class RemoteCallWrapper(
    context: Context, serviceImpl: RtcServiceImpl,
    mPayload: RemoteCallPayload
) : BaseEntWrapper(context, serviceImpl) {
    private val logger: Logger = LoggerFactory.getInstance().getLogger("ui", "UaRemoteCallWrapper")
    val payload = mPayload

    init {
        // No scheduler is set here, so the deferred cache lookup, including its blockingFirst,
        // runs on the constructing thread.
        Observable.defer { this.findDoorOrFetch() }
            .doOnNext { updateDeviceMap(serviceImpl.genDeviceList(it, payload.canUnlock())) }
            .doOnError {
                val device = RtcDoorbellDevice(payload)
                updateDeviceMap(listOf(device))
            }
            .subscribe(LoggingObserver(logger, "EntRemoteCallWrapper_init"))
    }

    // Looks the door up in the cache first and falls back to the remote list.
    private fun findDoorOrFetch(): ObservableSource<AccessDoor> {
        // A failed cache read, a failed cast, null data or no matching door id all yield null and
        // lead to the remote request.
        val door = runCatching {
            sessionApi.getAccessDoors(CacheStrategy.OnlyCache)
                .blockingFirst() as JsonResult<List<AccessDoor>>
        }
            .getOrNull()
            ?.data
            ?.firstOrNull { it.fetchDoorId() == payload.fetchDoorId() }
        if (door != null) {
            return Observable.just(door)
        }

        return RxSchedulers.toMaybe(RxSchedulers.doOnIO(sessionApi.getAccessDoors(CacheStrategy.OnlyRemote)))
            .map { it.data!!.first { it.fetchDoorId() == payload.fetchDoorId() } }
    }

    override fun createSession(device: RtcDevice?, lastParam: RtcEngineController.RtcInitParam?): RtcBasePresenter? {
        logger.info("createSession $device")

        // A given device gets a fresh EntViewSession wrapped in a RemoteRtcController, and no
        // lookup by request id takes place.
        if (null != device) {
            val viewSession = EntViewSession(context, serviceImpl, this, device, true)
            return RemoteRtcController(device, viewSession, lastParam, serviceImpl)
        }

        // Reusing a session already stored under this request id avoids creating a second session
        // for the same call.
        val session = remoteCallManager.findSession(payload.getRequestIdFix())
        if (session != null) {
            logger.info("find doorbell -> $session")
            return session
        }
        return remoteCallManager.createSession(payload, payload.getRequestIdFix(), lastParam, true)
    }

    override val callDevice: RtcProvider?
        get() = null

    override fun getDeviceName(device: RtcDevice?): String {
        // The device argument is not used, so every device gets the payload's door name, or ""
        // when it is missing.
        return payload.location?.doorName ?: ""
    }

    override val tag: String?
        get() = null

    override fun createEntry(rtcDevice: RtcDevice, entryMethod: DoorCommand): Completable {
        // The relay request takes the door and device ids from the chosen device, not from the
        // payload, and its first field is left null.
        val param = RelayUnlockParam(
            null, rtcDevice.doorId, entryMethod.method,
            rtcDevice.deviceId, entryMethod.controlCmd
        )
        return RxSchedulers.toCompletable(sessionApi.unlockRelay(param).ignoreElements())
    }
}
