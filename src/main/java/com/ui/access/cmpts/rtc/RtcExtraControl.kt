/*
 * Gson-mapped RTC control message in which action names the event, optionally with camera settings
 * or a payload of client ids. @Keep stops shrinking from renaming the members, so the JSON keys
 * still map.
 */
package com.ui.access.cmpts.rtc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RtcExtraControl(
    @SerializedName("action")
    val action: String?,
    @SerializedName("camera_control")
    val cameraControl: CameraControl? = null,
    @SerializedName("payload")
    val payload: Payload? = null,
) {

    /**
     * Without SerializedName, Gson matches these fields by their Kotlin names.
     */
    @Keep
    data class CameraControl(
        val save: Boolean? = false,
        val exposure: Boolean? = false,
        val focus: Boolean? = false,
        val face: Boolean? = false,
        val exposureCompensation: Float? = null,
        val x: Float? = null,
        val y: Float? = null,
        val size: Float? = null,
    )

    @Keep
    data class Payload(
        val clientIds: List<String>? = null,
    )

    companion object {

        /**
         * These values are compared against the incoming action string.
         */
        val ACTION_REACH_LIVE_TIME = "reach_max_live_time"
        private val ACTION_CAMERA_CONTROL = "camera_control"
        val ACTION_DOORBELL_DESTROYED = "doorbell_view_destroyed"
        val ACTION_JOIN = "join"
        val ACTION_PICKUP = "pickup"

        /** The station's live time limit was reached. */
        fun timeLimitCode() = ACTION_REACH_LIVE_TIME

        /** Another client picked the call up, so this one may no longer answer. */
        fun limitedCode() = ACTION_PICKUP
    }

    /**
     * True only when the payload lists exactly two client ids; a missing payload or list, or three
     * ids, gives false.
     */
    val isAllClientJoin: Boolean
        get() = payload?.clientIds?.size == 2
}
