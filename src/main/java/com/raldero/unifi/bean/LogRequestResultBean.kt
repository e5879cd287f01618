/*
 * Gson-mapped outcome of a logged request: a success flag plus an optional failure reason.
 */
package com.raldero.unifi.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogRequestResultBean(
    val success: Boolean,
    @SerializedName("failure_reason")
    val failureReason: String? = null,
)
