// Stand-in for the console SDK's (ucore) cloud credentials model, which no registry serves: the
// TURN relay credentials and their expiry, as the WebRTC engine reads them.
package com.ui.unifi.core.base.net.models

data class CloudCredentials(
    val expiration: Long = 0L,
    val turnCredentials: TurnCredentials? = null,
) {
    data class TurnCredentials(
        val turnUris: List<String> = emptyList(),
        val username: String = "",
        val password: String = "",
    )
}
