/*
 * Gson model of one message parameter: display text, a click action, and two Custom payloads read
 * from the separate data and fcm_data keys.
 */
package com.privovio.data.models.notification.message.aws

import com.google.gson.annotations.SerializedName
import com.privovio.data.models.notification.Custom

data class AwsMessageParam(
    @SerializedName("body")
    val body: String?,
    @SerializedName("click_action")
    val clickAction: String?,
    @SerializedName("data")
    val data: Custom?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("fcm_data")
    val fcmData: Custom?
)
