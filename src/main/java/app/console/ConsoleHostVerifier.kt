package app.console

import app.network.MacAddress
import app.systeminfo.ConsoleSystemInfo
import app.systeminfo.SystemInfoRepository
import com.raldero.unifi.local.InvalidHostException
import nm.b_2
import rm.g_2

class ConsoleHostVerifier(
    private val consoleSystemInfoClient: SystemInfoRepository
) {

    fun verifyHost(consoleMacAddress: MacAddress?, host: String): b_2 {
        return consoleSystemInfoClient.fetchSystemInfo(host)
            .A(MacMatchValidator(consoleMacAddress))
            .y()
    }

    private class MacMatchValidator(
        private val consoleMacAddress: MacAddress?
    ) : g_2<ConsoleSystemInfo, ConsoleSystemInfo> {

        override fun apply(consoleSystemInfo: ConsoleSystemInfo): ConsoleSystemInfo {
            return if (consoleSystemInfo.info == consoleMacAddress) {
                consoleSystemInfo
            } else {
                throw InvalidHostException()
            }
        }
    }
}
