/*
 * Gson body carrying a single non-null remote call id under the remote_call_id key.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteCallCompleteParam(
    @SerializedName("remote_call_id")
    val remoteCallId: String,
)
