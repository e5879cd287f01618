package storage

import java.security.cert.X509Certificate

/**
 * The store of certificate chains the user chose to trust, per console MAC address
 * (drarenex.PinnedTrustManager asks it after the system trust manager refused a chain).
 */
interface GroupSearchViewModel {
    fun isTrusted(macAddress: String, certificates: Array<out X509Certificate>): Boolean
}
