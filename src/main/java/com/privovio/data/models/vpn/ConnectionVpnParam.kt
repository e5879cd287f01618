/*
 * Holds one record of a VPN connect or disconnect attempt with its result; the companion supplies
 * the string values for operation and result.
 */
package com.privovio.data.models.vpn

data class ConnectionVpnParam(
    val vpn_id: String,
    val operation: String,
    val result: String,
    val reason: String? = null,
    val duration: Long? = null,
    val create_time: Long? = null
) {
    companion object {
        const val OPERATION_CONNECT = "connect"
        const val OPERATION_DISCONNECT = "disconnect"

        const val RESULT_SUCCESS = "success"
        const val RESULT_FAILURE = "failure"
    }
}
