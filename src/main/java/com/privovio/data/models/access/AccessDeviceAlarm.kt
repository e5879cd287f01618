/*
 * Parcelable alarm record that reads alarm_type from the JSON key alarm_type; it may be null.
 */
package com.privovio.data.models.access

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessDeviceAlarm(
    //报警类型
    @SerializedName("alarm_type")
    val alarm_type: String?,
) : Parcelable
