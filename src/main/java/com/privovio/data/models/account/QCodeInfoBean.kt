/*
 * Holds a code string and the Long time at which it expires.
 */
package com.privovio.data.models.account

data class QCodeInfoBean(
    val expire_at: Long,
    val code: String
)
