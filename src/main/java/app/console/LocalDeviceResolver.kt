package app.console

import app.network.MacAddress
import com.raldero.unifi.UnifiService
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import netutil.isPrivateAddress
import nm.l_2
import rm.f_2
import rm.g_2

class LocalDeviceResolver(private val consoleHostVerifier: ConsoleHostVerifier) {

    fun getConnectionOptions(unifiDevice: UidUnifiDevice): l_2<ConnectionOptions> {
        return resolveConnections(unifiDevice).n()
    }

    private fun resolveConnections(unifiDevice: UidUnifiDevice): l_2<ConnectionOptions> {
        return l_2.k(
            unifiDevice.addresses
                .filter { it.isPrivateAddress() }
                .map { verifyAddress(unifiDevice.macAddress, it) }
        )
            .D()
            .p(LogAddressConsumer)
            .A(ConnectionOptionsMapper(unifiDevice))
            .R()
            .n()
    }

    private fun verifyAddress(consoleMacAddress: MacAddress?, host: String): l_2<String> {
        return consoleHostVerifier.verifyHost(consoleMacAddress, host)
            // emits the host only when it belongs to this console
            .g(l_2.i(host))
            .n()
    }

    private object LogAddressConsumer : f_2<String> {
        override fun accept(address: String) {
            UnifiService.log("localDeviceFromAddresses: $address")
        }
    }

    private class ConnectionOptionsMapper(
        private val device: UidUnifiDevice
    ) : g_2<String, ConnectionOptions> {

        override fun apply(host: String): ConnectionOptions {
            return ConnectionOptions(device, host)
        }
    }
}
