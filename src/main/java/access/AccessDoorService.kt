package access

import android.app.Activity
import ar.e_2
import com.ui.rxcache.stategy.a_2
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.LocationPinWithDevice
import com.privovio.data.models.notification.Display
import ol.q_2
import androidx.appcompat.app.c_2

/**
 * Each call returns a new wrapped result; nothing is cached at this level except what the caller's
 * strategy asks for in getAccessDoors.
 */
interface AccessDoorService {
    fun getAccessDoors(cacheStrategy: a_2): q_2<JsonResult<List<AccessDoor>>>
    fun getAccessDoorEmergencyStatus(): q_2<JsonResult<List<AccessEmergency>>>
    /**
     * The stateToken travels with the type, and the result is an MfaProcessResult, so the caller
     * must check it before treating the change as done.
     */
    fun setAccessDoorEmergencyStatus(type: String, stateToken: String): q_2<JsonResult<MfaProcessResult>>

    fun getCanRemoteViewDoors(): q_2<JsonResult<List<String>>>
    fun getCanRemoteUnlockDoors(): q_2<JsonResult<List<String>>>

    fun downloadUaDevicesYaml()
    fun fetchLocationPinWithDevices(): e_2<List<LocationPinWithDevice>>
    fun onRemoteCallReceive(display: Display)
    fun onRemoteCallHandled(display: Display)
    fun inRtcActivity(activity: Activity): Boolean
    fun remoteView(activity: c_2, accessDoor: AccessDoor, isLauncher: Boolean)

    /**
     * All four arguments are plain strings, so argument order must match exactly.
     */
    fun relayUnlock(hubId: String, doorId: String, method: String, controlCmd: String): q_2<JsonResult<String>>
}
