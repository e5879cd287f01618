/*
 * Bundles a controller client with its nullable local IP, a direct flag and a data client.
 */
package access

import com.raldero.unifi.UidControllerClient
import com.ui.unifi.core.base.net.client.Connection as DataClientApi

data class UcoreConnection(
    val client: UidControllerClient,
    val localIp: String?,
    val direct: Boolean,
    val dataClient: DataClientApi.DataClient,
)
