/*
 * Confirms that a host belongs to the expected console by fetching system info from that host and
 * comparing the reported info with the given MAC address. A match completes, a mismatch fails with
 * InvalidHostException, fetch errors pass through unchanged, and the fetched value is discarded.
 */
package app.console

import common.MacAddress
import app.systeminfo.ConsoleSystemInfo
import app.systeminfo.SystemInfoRepository
import com.raldero.unifi.local.InvalidHostException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class ConsoleHostVerifier(
    private val consoleSystemInfoClient: SystemInfoRepository
) {

    fun verifyHost(consoleMacAddress: MacAddress?, host: String): Completable {
        return consoleSystemInfoClient.fetchSystemInfo(host)
            .map(MacMatchValidator(consoleMacAddress))
            .ignoreElement()
    }

    private class MacMatchValidator(
        private val consoleMacAddress: MacAddress?
    ) : Function<ConsoleSystemInfo, ConsoleSystemInfo> {

        override fun apply(consoleSystemInfo: ConsoleSystemInfo): ConsoleSystemInfo {
            // Kotlin equality here means a null expected address matches only a null info.
            return if (consoleSystemInfo.info == consoleMacAddress) {
                consoleSystemInfo
            } else {
                throw InvalidHostException()
            }
        }
    }
}
