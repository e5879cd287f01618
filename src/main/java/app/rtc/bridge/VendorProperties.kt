package app.rtc.bridge

import android.annotation.SuppressLint
import android.content.Context

/**
 * Reads the talk call state from the vendor system properties.
 */
@SuppressLint("PrivateApi")
fun Context.getTalkCallState(): String {
    // SystemProperties is not public API, so it is reached by reflection. Its static get ignores
    // the receiver passed to invoke.
    val systemProperties = classLoader.loadClass("android.os.SystemProperties")
    return systemProperties
        .getMethod("get", String::class.java)
        .invoke(systemProperties, "vendor.ubnt.talk.callstate") as String
}
