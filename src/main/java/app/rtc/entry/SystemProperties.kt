package app.rtc.entry

import android.annotation.SuppressLint
import android.content.Context

// Reads the do-not-disturb flag through the hidden SystemProperties API.
@SuppressLint("PrivateApi")
fun Context.readDndEnabled(): String {
    // Reflection failures propagate to the caller; only "1" counts as enabled there.
    val spClz = classLoader.loadClass("android.os.SystemProperties")
    return spClz
        .getMethod("get", String::class.java)
        .invoke(spClz, "vendor.ubnt.talk.dndEnabled") as String
}
