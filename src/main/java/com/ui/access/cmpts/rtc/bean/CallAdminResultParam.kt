/*
 * Gson request body reporting the outcome of a call to an admin for a device and location, with
 * snake_case keys; entry_method and control_cmd default to null, and the companion holds ACCEPT
 * and DENIED strings.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallAdminResultParam(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("location_id")
    val locationId: String?,
    @SerializedName("response")
    val response: String?,
    @SerializedName("entry_method")
    val entryMethod: String? = null,
    @SerializedName("control_cmd")
    val controlCmd: String? = null,
) {
    companion object {
        const val ACCEPT = "accept"
        const val DENIED = "denied"
    }
}
