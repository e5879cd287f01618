/*
 * Both fields default to null, so callers may omit either one.
 */
package com.privovio.data.models.account

data class QCodeCheckParams(
    val code: String? = null,
    val identifier: String? = null
)
