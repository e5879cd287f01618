package identity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

/** Ids of this installation's device, stable for a given app tag (the caller stores them once). */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    private fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getClientUniqueId(context: Context, tag: String): String =
        UUID.nameUUIDFromBytes("$tag:${androidId(context)}".toByteArray()).toString()

    @JvmStatic
    fun getFingerprint(context: Context, tag: String): String =
        MessageDigest.getInstance("SHA-256").digest("$tag:${androidId(context)}:${Build.FINGERPRINT}".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
