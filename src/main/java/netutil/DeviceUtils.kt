package netutil

import android.content.Context
import android.provider.Settings
import xr.c0_2
import xr.x_2

/**
 * Returns null when the global "device_name" setting is absent.
 */
fun Context.getDeviceName(): String? = Settings.Global.getString(this.contentResolver, "device_name")
fun String.toJsonRequestBody(): c0_2 = c0_2.a.a(this, x_2.e.a("application/json"))
