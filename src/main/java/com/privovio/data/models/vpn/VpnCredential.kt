/*
 * Pairs a VPN username and password, and either may be null.
 */
package com.privovio.data.models.vpn

data class VpnCredential(
    val password: String?,
    val username: String?
)
