/*
 * Gson body pairing a nullable device id with a nullable request id under snake_case keys.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckDoorStateParam(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("request_id")
    val requestId: String?,
)
