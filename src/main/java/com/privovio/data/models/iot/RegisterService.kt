/*
 * Names the service type to register, as a required string.
 */
package com.privovio.data.models.iot

data class RegisterService(
        val type: String
)
