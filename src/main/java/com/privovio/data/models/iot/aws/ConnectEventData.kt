/*
 * Holds the single connected flag that ConnectEvent carries as its data.
 */
package com.privovio.data.models.iot.aws

data class ConnectEventData(
    val connected: Boolean
)
