/*
 * Adapts the AccessDoorService contract onto app components. Door, emergency and relay queries go
 * to the API client, which returns its own Observable or Flow. Remote view is started through the
 * session manager's protectService. Incoming remote-call notifications are parsed into
 * RemoteCallPayload and passed to the rtc controller. Every dependency is resolved once in the
 * constructor, so the component graph must be ready before this class is created. Both
 * notification handlers read the first client task's params body as JSON, and a failed parse drops
 * the notification.
 */
package app.rtc.bridge

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import access.AccessDoorService
import app.di.AppComponentFactory
import app.injection.AppComponentProvider
import app.ui.util.applyJsonResult
import kotlinx.coroutines.flow.Flow
import com.ui.access.cmpts.rtc.bean.RelayUnlockParam
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rxcache.stategy.CacheStrategy
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.LocationPinWithDevice
import com.privovio.data.models.access.RemoteCallPayload
import com.privovio.data.models.notification.Display
import common.DpConverter
import logging.LoggerFactory
import io.reactivex.Observable

class RemoteAccessService(context: Context) : AccessDoorService {

    private val logger by lazy { LoggerFactory.getInstance().getLogger("ui", "AccessService") }

    /**
     * Each !! throws NullPointerException during construction if the component or that member is
     * null, so a missing dependency fails here rather than at first use.
     */
    private val accessRepository = AppComponentFactory.get(context)!!.getApiClient()!!
    private val remoteCallManager = AppComponentFactory.get(context)!!.rtcController!!
    private val rtcEngineFactory = AppComponentFactory.get(context)!!.rtcSessionManager!!
    private val trueTimeClock = AppComponentFactory.get(context)!!.storageManager!!
    private val gson = AppComponentFactory.get(context)!!.gson!!
    private val appPreference = AppComponentFactory.get(context)!!.analyticsTracker!!
    private val activityManager = AppComponentProvider.get(context).activityTracker

    override fun downloadUaDevicesYaml() {
        accessRepository.syncUaDevices()
    }

    override fun fetchLocationPinWithDevices(): Flow<MutableList<LocationPinWithDevice>> {
        return accessRepository.observeLocationPins()
    }

    override fun getAccessDoorEmergencyStatus(): Observable<JsonResult<List<AccessEmergency>>> {
        return accessRepository.getEmergencyStatus()
    }

    override fun getAccessDoors(cacheStrategy: CacheStrategy): Observable<JsonResult<List<AccessDoor>>> {
        return accessRepository.getAccessDoors(cacheStrategy)
    }

    override fun getCanRemoteUnlockDoors(): Observable<JsonResult<List<String>>> {
        return accessRepository.getCanRemoteUnlockDoors()
    }

    override fun getCanRemoteViewDoors(): Observable<JsonResult<List<String>>> {
        // Unlike getCanRemoteUnlockDoors, this result passes through applyJsonResult before it is
        // returned.
        return accessRepository.getCanRemoteViewDoors()
            .applyJsonResult()
    }

    override fun inRtcActivity(activity: Activity): Boolean = RtcService.isViewActivity(activity)

    override fun onRemoteCallHandled(display: Display?) {
        // runCatching turns a malformed body into a null payload instead of throwing. A missing
        // body also gives null, because Gson returns null for null JSON input.
        val payload = kotlin.runCatching {
            val json = display?.body?.clientTasks?.firstOrNull()?.taskAction?.params?.body

            gson.fromJson<RemoteCallPayload>(json, RemoteCallPayload::class.java)
        }.getOrNull()

        logger.info("onRemoteCallReceive enter-> $display\n$payload")
        // A null payload ends handling here, after the raw display has been logged.
        payload ?: return

        remoteCallManager.reportCall(payload)
    }

    override fun onRemoteCallReceive(display: Display?) {
        val payload = runCatching {
            val json = display?.body?.clientTasks?.firstOrNull()?.taskAction?.params?.body

            gson.fromJson<RemoteCallPayload>(json, RemoteCallPayload::class.java)
        }.getOrNull()

        logger.info("onRemoteCallReceive enter-> $display\n$payload")
        payload ?: return

        // Only this handler checks expiry; onRemoteCallHandled reports the call without comparing
        // times.
        val now = trueTimeClock.now()
        // The converted now is subtracted from expiredTime, and a missing expiredTime counts as 0.
        // Example: expiredTime 1000 and converted now 1200 give -200, so the call is ignored.
        // Equal values give 0, and the call is still delivered.
        val expireDiff = (payload.expiredTime ?: 0L) - DpConverter.converter.convert(now)
        if (expireDiff < 0) {
            logger.info("ignore because remote call expire")
            // 过期了
            return
        }

        remoteCallManager.onCallReceive(payload)
    }

    override fun relayUnlock(
        hubId: String,
        doorId: String,
        method: String?,
        controlCmd: String?
    ): Observable<JsonResult<String>> {
        // The doorId argument is sent as locationId, and a null method or controlCmd is passed on
        // unchanged.
        val relayUnlockParam = RelayUnlockParam(
            hubId = hubId,
            locationId = doorId,
            entryMethod = method,
            controlCmd = controlCmd
        )

        return accessRepository.unlockRelay(relayUnlockParam)
    }

    override fun remoteView(
        activity: AppCompatActivity,
        accessDoor: AccessDoor,
        flag: Boolean
    ) {
        val service = rtcEngineFactory.protectService

        // If protectService is null the request is skipped without any error or log.
        service?.startRemoteView(activity, accessDoor, flag)
    }

    override fun setAccessDoorEmergencyStatus(
        type: String,
        stateToken: String?
    ): Observable<JsonResult<MfaProcessResult>> {
        return accessRepository.setEmergencyState(type, stateToken)
    }
}
