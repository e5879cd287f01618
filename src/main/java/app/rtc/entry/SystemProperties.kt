package app.rtc.entry

import android.annotation.SuppressLint
import android.content.Context

// Reads the do-not-disturb flag through the hidden SystemProperties API.
@SuppressLint("PrivateApi")
fun Context.readDndEnabled(): String {
    // Reflection failures propagate to the caller; only "1" counts as enabled there.
    val systemProperties = classLoader.loadClass("android.os.SystemProperties")
    return systemProperties
        .getMethod("get", String::class.java)
        .invoke(systemProperties, "vendor.ubnt.talk.dndEnabled") as String
}
