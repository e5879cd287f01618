/*
 * Gson-mapped log record that pairs a result with the host device id and optional controller,
 * protect and camera identifiers, written under snake_case JSON keys.
 */
package com.raldero.unifi.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogRequestBean(
    val result: LogRequestResultBean,

    @SerializedName("host_device_id")
    val hostDeviceId: String?,

    @SerializedName("controller_resource_id")
    val controllerResourceId: String? = null,

    @SerializedName("protect_resource_id")
    val protectResourceId: String? = null,

    @SerializedName("camera_id")
    val cameraId: String? = null,

    @SerializedName("camera_name")
    val cameraName: String? = null,
)
