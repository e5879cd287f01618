/*
 * Finds a working local address for a device by checking every private address against the console
 * it claims to be. Each check runs through ConsoleHostVerifier. Failed checks are turned into
 * empty results, and the first host that verifies is logged and wrapped in ConnectionOptions. Any
 * failure becomes an empty Maybe, so callers see either options or nothing.
 */
package app.console

import common.MacAddress
import com.raldero.unifi.UnifiService
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import netutil.isPrivateAddress
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class LocalDeviceResolver(private val consoleHostVerifier: ConsoleHostVerifier) {

    fun getConnectionOptions(unifiDevice: UidUnifiDevice): Maybe<ConnectionOptions> {
        // Turns any remaining error into plain completion, so callers never receive an error
        // signal.
        return resolveConnections(unifiDevice).onErrorComplete()
    }

    private fun resolveConnections(unifiDevice: UidUnifiDevice): Maybe<ConnectionOptions> {
        // Merge subscribes to all checks at once, and the first verified host wins. With no
        // private addresses, or none verified, the merged stream is empty, so firstOrError fails
        // and onErrorComplete returns an empty Maybe.
        return Maybe.merge(
            unifiDevice.addresses
                .filter { it.isPrivateAddress() }
                .map { verifyAddress(unifiDevice.macAddress, it) }
        )
            .firstOrError()
            .doOnSuccess(LogAddressConsumer)
            .map(ConnectionOptionsMapper(unifiDevice))
            .toMaybe()
            .onErrorComplete()
    }

    /**
     * A failed verification becomes an empty Maybe instead of an error, so one bad address cannot
     * end the merge for the others.
     */
    private fun verifyAddress(consoleMacAddress: MacAddress?, host: String): Maybe<String> {
        return consoleHostVerifier.verifyHost(consoleMacAddress, host)
            // emits the host only when it belongs to this console
            .andThen(Maybe.just(host))
            .onErrorComplete()
    }

    private object LogAddressConsumer : Consumer<String> {
        override fun accept(address: String) {
            UnifiService.logDebug("localDeviceFromAddresses: $address")
        }
    }

    private class ConnectionOptionsMapper(
        private val device: UidUnifiDevice
    ) : Function<String, ConnectionOptions> {

        override fun apply(host: String): ConnectionOptions {
            return ConnectionOptions(device, host)
        }
    }
}
