/*
 * Wraps policy_info's device_id as remoteDeviceId, which is null when the key is absent.
 */
package com.privovio.data.models.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyInfo(
    @SerializedName("device_id")
    val remoteDeviceId: String?
): Parcelable
