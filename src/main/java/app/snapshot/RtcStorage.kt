/*
 * Persists per-id values in a private SharedPreferences file named "storage": a corp flag, a
 * package aspect ratio and a preferred device id, under the key prefixes "corp:", "ratio:package:"
 * and "prefer:". Every string value is read and written through readPreference and
 * writePreference, which log each key and value. The boolean corp flag bypasses them. All writes
 * use apply, so they are committed asynchronously.
 */
package app.snapshot

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.core.util.AspectRatio
import com.ui.rtc.ui.rtc.RtcUtils
import logging.Logger
import logging.LoggerFactory

class RtcStorage(context: Context) {
    private val logger: Logger by lazy {
        LoggerFactory.instance().getLogger(RtcUtils.instance.getTag(), "RtcStorage")
    }
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("storage", Context.MODE_PRIVATE)
    }

    /**
     * Returns null when the key was never written, so an absent flag stays distinct from false.
     */
    fun getCorpFlag(id: String): Boolean? {
        val key = "corp:$id"
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, false)
        }
        return null
    }


    fun aspectRatioFor(id: String?): AspectRatio? = getPackageAspectRatio(id)

    /**
     * A null or empty id returns null without reading preferences.
     */
    fun getPackageAspectRatio(id: String?): AspectRatio? {
        return if (id.isNullOrEmpty()) {
            null
        } else {
            // An unknown stored value yields null instead of an exception
            runCatching {
                readPreference("ratio:package:${id}")?.let {
                    AspectRatio.valueOf(it)
                }
            }.getOrNull()
        }
    }

    fun getPreferredDevice(id: String): String? {
        val key = "prefer:$id"
        return readPreference(key)
    }

    fun readPreference(key: String): String? {
        val value = preferences.getString(key, null)
        logger.log("$key->$value")
        return value
    }

    fun setCorpFlag(id: String, isCorp: Boolean) {
        val buildKey = "corp:$id"
        val edit = preferences.edit()
        edit.putBoolean(buildKey, isCorp)
        edit.apply()
    }

    fun savePackageAspectRatio(id: String, bitmap: Bitmap) {
        // If closestAspectRatio throws, nothing is written and any earlier stored ratio stays.
        val ratio = runCatching { AspectRatio.closestAspectRatio(bitmap.width, bitmap.height) }.getOrNull()
        if (null != ratio) {
            writePreference("ratio:package:${id}", ratio.toString())
        }
    }

    fun savePreferredDevice(device: RtcDevice) {
        val logicId = device.displayId
        val deviceId = device.deviceId
        // Writes only when both the display id and the device id are non-empty; otherwise nothing
        // changes.
        if (null != logicId && logicId.isNotEmpty() && deviceId.isNotEmpty()) {
            val key = "prefer:${logicId}"
            writePreference(key, deviceId)
        }
    }

    /**
     * Passing a null value to putString removes the key.
     */
    fun writePreference(key: String, value: String?) {
        logger.log("$key->$value")
        val edit = preferences.edit()
        edit.putString(key, value)
        edit.apply()
    }

}
