/*
 * Without annotations, Gson uses these property names, relay_state included, as keys.
 */
package com.privovio.data.models.account

data class IdpParam(
    val domain: String,
    val relay_state: String,
    val username: String
)
