package com.privovio.data.models.account

/**
 * Holds an access token and its refresh token, type and Long expiry.
 */
data class RefreshToken(
    val access_token: String,
    val refresh_token: String,
    val token_expires: Long,
    val token_type: String
)
