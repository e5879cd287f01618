/*
 * Holds everything the door dashboard renders as one immutable MvRx state. It covers the async
 * results of the door and emergency requests beside the values taken from them, the location pins,
 * the dashboard items, and the unlock-button states keyed first by a string and then by
 * DoorCommand. It also carries flags for loading, logout, syncing, APK updates and token expiry.
 * Changes are made by copying with new values, so each default is what a fresh screen starts from:
 * loading shown, requests Uninitialized and collections empty.
 */
package app.door

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.LocationPinWithDevice
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.android.ui.main.DashboardItemData
import java.io.File

/** State of the door dashboard (MainActivity / DashboardViewModel). */
data class MainViewState(
    val siteId: String? = null,
    val showLoading: Boolean = true,
    val doorsRequest: Async<JsonResult<List<AccessDoor>>> = Uninitialized,
    val doorList: List<AccessDoor>? = null,
    val emergencyRequest: Async<JsonResult<List<AccessEmergency>>> = Uninitialized,
    val emergency: AccessEmergency? = null,
    val locationPinWithDevices: List<LocationPinWithDevice> = emptyList(),
    val remoteViewSet: Set<String> = emptySet(),
    val remoteUnLockSet: Set<String> = emptySet(),
    val dashboardDoorItems: List<DashboardItemData> = emptyList(),
    val finishLoadLocations: Boolean = false,
    val isLogout: Boolean = false,
    val doorUnlockStateMap: Map<String, Map<DoorCommand, LockState>> = emptyMap(),
    val lastOpenedItem: DashboardItemData? = null,
    val sessionTimeout: Long = 0,
    val setEmergencyRequest: Async<Pair<String, String?>> = Uninitialized,
    val apkUpdateFile: File? = null,
    val apkUpdateTip: String? = null,
    val apkUpdateChannel: String = "",
    val canEditNfc: Boolean = false,
    val tokenExpiresTimeTip: String? = null,
    val updateIndex: Int = 0,
    val isSyncing: Boolean = false,
) : MvRxState {
    // Other names the screen and the controller read the same values under.
    val devicesRequest get() = doorsRequest
    /**
     * Both this name and the next read the same emergency field; they are getters only, so a copy
     * must change emergency itself.
     */
    val accessEmergency get() = emergency
    val doorEmergency get() = emergency
    /**
     * Differs from remoteUnLockSet only in the case of the letter L, and it returns that same set.
     */
    val remoteUnlockSet get() = remoteUnLockSet
    val changeDoorEmergencyRequest get() = setEmergencyRequest
}
