/*
 * Gson body for opening a door remotely, with an optional device id, location id and entry method,
 * each defaulting to null.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteOpenDoorParam(
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("entry_method")
    val entryMethod: String? = null,
)
