/*
 * Gson model of the video token carried in AgentResponse, holding its type, the token string and
 * an app id, all nullable.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrepareResult(
    @SerializedName("type")
    val type: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("agora_app_id")
    val agora_app_id: String?,
)
