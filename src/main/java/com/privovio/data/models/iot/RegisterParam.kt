/*
 * Registration request pairing the host device with the requested service type.
 */
package com.privovio.data.models.iot

data class RegisterParam(
        val host_device: RegisterHostDevice,
        val service: RegisterService
)
