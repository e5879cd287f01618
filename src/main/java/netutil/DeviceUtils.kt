/*
 * Two extension helpers: one reads the global device_name setting (null when unset), and one wraps
 * a string as an application/json request body.
 */
package netutil

import android.content.Context
import android.provider.Settings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Context.getDeviceName(): String? = Settings.Global.getString(this.contentResolver, "device_name")
fun String.toJsonRequestBody(): RequestBody = toRequestBody("application/json".toMediaType())
