// Stand-in for the sign-in SDK's trusted-device helper: remembers that this device passed a
// second factor, in the sign-in storage.
package security

import storage.SsoStorage

class TrustedDeviceHelper(private val storage: SsoStorage) {
    fun isTrusted(): Boolean = storage.get(KEY) == "1"
    fun setTrusted(trusted: Boolean) = storage.put(KEY, if (trusted) "1" else null)

    private companion object {
        const val KEY = "sso.trusted_device"
    }
}
