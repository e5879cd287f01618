/*
 * Parcelable site emergency state whose two nullable flags default to false; its methods map them
 * to a mode check and a status string.
 */
package com.privovio.data.models.access

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessEmergency(
    // 当前site_emergency状态
    @SerializedName("site_emergency")
    val site_emergency: Boolean? = false,
    // 当前site_evacuation状态
    @SerializedName("site_evacuation")
    val site_evacuation: Boolean? = false,

    @SerializedName("site_id")
    val site_id: String? = null,
) : Parcelable {

    /**
     * 是否属于紧急模式 开门-紧急 关门-紧急
     */
    fun isDoorEmergencyMode(): Boolean {
        // Null counts as off, and either flag on its own puts the doors in emergency mode.
        return (site_emergency == true) || (site_evacuation == true)
    }

    /**
     * 根据当前site SiteEmergency状态返回 lock, open, none
     */
    fun getSiteDoorStatusType(): String {
        // Lockdown wins when both flags are true, so true/true gives "lock"; evacuation alone
        // gives "open", and neither gives "none".
        return if (site_emergency == true) {
            EMERGENCY_LOCKDOWN
        } else {
            if (site_evacuation == true) {
                EMERGENCY_EVACUATION
            } else {
                EMERGENCY_DEFAULT
            }
        }
    }



    companion object {
        const val EMERGENCY_DEFAULT = "none"
        const val EMERGENCY_LOCKDOWN = "lock"
        const val EMERGENCY_EVACUATION = "open"

    }
}
