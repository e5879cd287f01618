package com.privovio.data.models.account

/**
 * Pairs a refresh token with a company id in one value.
 */
data class RefreshTokenParam(
    val refresh_token: String,
    val company_id: String
)
