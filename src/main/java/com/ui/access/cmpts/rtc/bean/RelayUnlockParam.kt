/*
 * Gson body for a relay unlock naming hub, location, entry method, device and control command;
 * every field defaults to null, and Gson by default leaves null fields out of the JSON.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelayUnlockParam(
    @SerializedName("hub_id")
    val hubId: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("entry_method")
    val entryMethod: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("control_cmd")
    val controlCmd: String? = null,
)
