/*
 * Identifies the host device by an identifier and its type, both required.
 */
package com.privovio.data.models.iot

data class RegisterHostDevice(
        val identifier: String,
        val identifier_type : String
)
