/*
 * Gson model of three delivery-channel flags: email, in-app notification and Slack. Each flag
 * stays null when its key is missing from the JSON.
 */
package com.privovio.data.models.notification

import com.google.gson.annotations.SerializedName

data class SubscriptionScope(
    @SerializedName("email")
    val email: Boolean? = null,
    @SerializedName("notification")
    val notification: Boolean? = null,
    @SerializedName("slack")
    val slack: Boolean? = null
)
