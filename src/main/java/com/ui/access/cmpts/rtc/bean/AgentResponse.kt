/*
 * Gson model for an agent reply, holding a numeric return code and a video token; the companion
 * keeps error code names as string constants beside it, and @Keep stops shrinking from renaming
 * it.
 */
package com.ui.access.cmpts.rtc.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AgentResponse(
    @SerializedName("returned_code")
    val returnedCode: Int,
    @SerializedName("video_token")
    val videoToken: PrepareResult,
) {
    companion object {
        const val E_U_UID_AGENT_RETURNED_ERROR = "E_U_UID_AGENT_RETURNED_ERROR"
        const val E_U_UID_AGENT_RPC_TIMEOUT = "E_U_UID_AGENT_RPC_TIMEOUT"
        const val E_U_ACCESS_DEVICE_IS_BUSY = "E_U_ACCESS_DEVICE_IS_BUSY"
    }
}
