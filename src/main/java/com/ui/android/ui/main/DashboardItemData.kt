/*
 * Immutable state for one door entry on the dashboard, combining door identity, lock state,
 * permissions and hub properties.
 */
package com.ui.android.ui.main

import androidx.annotation.Keep
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.privovio.data.models.access.AccessDevice
import com.privovio.data.models.access.EntDoorStatus
import app.device.DoorStatusInfo

@Keep
data class DashboardItemData(
    val doorId: String,
    val hubDevice: AccessDevice?,
    val name: String = "",
    val thumbnailPath: String? = null,
    val isPinned: Boolean = false,
    val doorState: EntDoorStatus = EntDoorStatus.DOOR_STATE_LOCKED,
    val doorStateInfo: DoorStatusInfo? = null,
    val canRemoteView: Boolean = false,
    val canUnlock: Boolean = false,
    val isOffline: Boolean = false,
    val rtcUnlockStyle: DoorUnlockMode? = null,
    val multiDoorHubProp: MultiDoorHubProp? = null,
    val lockEndTime: Long = 0
)
