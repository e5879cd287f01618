package device

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import thread.ThreadUtils2

/**
 * A clock set from an SNTP server, so times sent to the backend do not depend on the device clock.
 * start() syncs in the background; until a sync succeeds now() is the device time.
 * The SNTP host is a setting (system property `uid.ntp.host`); it defaults to this machine.
 */
class TrueTimeClock(private val ntpHost: String = System.getProperty("uid.ntp.host", "localhost")) {

    @Volatile
    private var offsetMs = 0L

    @Volatile
    var isSynced = false
        private set

    fun start() {
        ThreadUtils2.runInBackground {
            try {
                offsetMs = queryOffset()
                isSynced = true
            } catch (e: Exception) {
                logging.AppLog.debug("TrueTimeClock sync failed: ${e.message}")
            }
        }
    }

    fun now(): Long = System.currentTimeMillis() + offsetMs

    private fun queryOffset(): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = 5000
            val request = ByteArray(48).also { it[0] = 0x1B } // version 3, client mode
            val address = InetAddress.getByName(ntpHost)
            val sent = System.currentTimeMillis()
            socket.send(DatagramPacket(request, request.size, address, 123))
            val response = DatagramPacket(ByteArray(48), 48)
            socket.receive(response)
            val received = System.currentTimeMillis()
            val serverTime = readTimestamp(response.data, 40)
            return serverTime - (sent + received) / 2
        }
    }

    private fun readTimestamp(data: ByteArray, offset: Int): Long {
        fun word(at: Int) = (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (data[at + i].toLong() and 0xFF) }
        val seconds = word(offset) - 2208988800L // 1900 -> 1970
        val fraction = word(offset + 4)
        return seconds * 1000 + fraction * 1000 / 0x100000000L
    }
}
