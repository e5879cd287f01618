/*
 * Holds the fields of a remote view request, which Gson maps from the snake_case JSON keys named
 * in each annotation.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so that Gson's reflection still finds these fields.
 */
@Keep
data class RemoteViewParam(
    @SerializedName("app_id") val appId: String,
    @SerializedName("request_id") val requestId: String? = null,
    @SerializedName("channel") val channel: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("location_id")val locationId: String,
    @SerializedName("doorbell_channel")val doorbellChannel: String? = null,
    @SerializedName("disable_pickup")val disable_pickup: Boolean? = null
)
