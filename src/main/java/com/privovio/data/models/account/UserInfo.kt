/*
 * Holds an authentication response parsed by Gson: tokens with their expiry, session and status
 * fields, profile, policy and an error string.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

/**
 * A missing token_expires key leaves tokenExpires at 0, with or without the Kotlin default.
 */
data class UserInfo(
    @SerializedName("profile") val profile: Profile?,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("token") val token: String,
    @SerializedName("token_expires") val tokenExpires: Long = 0L,
    @SerializedName("session") val session: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("state_token") val stateToken: String?,
    @SerializedName("policy") val policy: Policy?,
    @SerializedName("allow_unlock") val allowUnlock: Boolean?,
    @SerializedName("error") val error: String?,
)
