package com.privovio.data.models.account

/**
 * Holds user profile fields, each nullable so any may arrive absent.
 */
data class QCodeUserInfoBean(
    val user_id: String?,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val avatar: String?,
    val status: String?,
)
