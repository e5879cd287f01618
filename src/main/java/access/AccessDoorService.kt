/*
 * Declares the door operations: door, emergency and permission queries as RxJava 2 Observables
 * wrapped in JsonResult, a Flow of location pins, remote-call display hooks and starting a remote
 * view from an activity.
 */
package access

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import com.ui.rxcache.stategy.CacheStrategy
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.LocationPinWithDevice
import com.privovio.data.models.notification.Display
import io.reactivex.Observable
import androidx.appcompat.app.AppCompatActivity

interface AccessDoorService {
    /**
     * The caller picks caching behaviour through the CacheStrategy argument.
     */
    fun getAccessDoors(cacheStrategy: CacheStrategy): Observable<JsonResult<List<AccessDoor>>>
    fun getAccessDoorEmergencyStatus(): Observable<JsonResult<List<AccessEmergency>>>
    /**
     * The result carries an MfaProcessResult, and stateToken is nullable, so a first call can pass
     * none.
     */
    fun setAccessDoorEmergencyStatus(type: String, stateToken: String?): Observable<JsonResult<MfaProcessResult>>

    /**
     * Both permission queries return plain String lists, not AccessDoor objects.
     */
    fun getCanRemoteViewDoors(): Observable<JsonResult<List<String>>>
    fun getCanRemoteUnlockDoors(): Observable<JsonResult<List<String>>>

    /**
     * Returns Unit, so callers get no result or completion signal.
     */
    fun downloadUaDevicesYaml()
    fun fetchLocationPinWithDevices(): Flow<List<LocationPinWithDevice>>
    fun onRemoteCallReceive(display: Display?)
    fun onRemoteCallHandled(display: Display?)
    fun inRtcActivity(activity: Activity): Boolean
    fun remoteView(activity: AppCompatActivity, accessDoor: AccessDoor, isLauncher: Boolean)

    /**
     * Only hubId and doorId are required; method and controlCmd may be null.
     */
    fun relayUnlock(hubId: String, doorId: String, method: String?, controlCmd: String?): Observable<JsonResult<String>>
}
