/*
 * Bundles a device with an optional host, local address and starting controller type; isLocal and
 * localConnectionInfo derive connection details from these fields.
 */
package com.raldero.unifi.bean

import androidx.annotation.Keep
import com.ui.unifi.core.base.net.models.devices.ControllerType
import connection.LocalConnectionInfo
import java.net.InetAddress

@Keep
data class ConnectionOptions(
    val deviceInfo: UidUnifiDevice,
    val host: String? = null,
    val localAddress: InetAddress? = null,
    val initControllerType: ControllerType? = null
) {

    val isLocal: Boolean
        get() {
            return localAddress != null
        }

    fun localConnectionInfo(): LocalConnectionInfo? {
        // A null host and an empty host both give null; otherwise the device MAC is passed as
        // text.
        return if (!host.isNullOrEmpty()) {
            LocalConnectionInfo(host, deviceInfo.macAddress.toString())
        } else {
            null
        }
    }
}
