/*
 * Reports facts about the device and this build. Some answers are the strings "true" or "false",
 * others Booleans, Doubles or strings. The getters without a context parameter read the process
 * context, and give null or "false" when it cannot be had.
 */
package device

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.provider.Settings
import java.io.File

/** What the device report (ESM collect) says about this device and build. */
object DeviceInfo {
    /** The process's context, for the getters that are called without one. */
    private val appContext: Context? get() = runCatching { com.raldero.core.CoreApp.context }.getOrNull()

    @JvmStatic
    fun getAccountId(context: Context): String {
        // Gives the first account whose type is this app's package name, or an empty string when
        // there is none.
        return AccountManager.get(context).getAccountsByType(context.packageName).firstOrNull()?.name ?: ""
    }

    @JvmStatic
    fun getAppVersion(): Double? = appContext?.let { ctx ->
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName?.let { versionNumber(it) }
    }

    /**
     * A release of "13" gives 13.0, and an unreadable release gives null.
     */
    @JvmStatic
    fun getSystemVersion(): Double? = versionNumber(Build.VERSION.RELEASE ?: "")

    /** The leading "major.minor" of a version name as a number: "2.14.3" gives 2.14. */
    private fun versionNumber(name: String): Double? =
        Regex("^\\d+(\\.\\d+)?").find(name)?.value?.toDoubleOrNull()

    @JvmStatic
    fun getAndroidSdkInt(context: Context): String = Build.VERSION.SDK_INT.toString()

    @JvmStatic
    fun isDevelopMode(context: Context): String =
        (Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0).toString()

    /**
     * Masks the app's flags with FLAG_DEBUGGABLE. With no context the flags count as 0, which
     * gives "false".
     */
    @JvmStatic
    fun isDebugMode(): String = (appContext?.applicationInfo?.flags?.and(android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) ?: 0 != 0).toString()

    @JvmStatic
    fun isPowerConnected(): String = (batteryPlug(appContext) > 0).toString()

    /**
     * Is true only on AC power; USB or wireless charging gives false, and the result is never
     * null.
     */
    @JvmStatic
    fun isPlugCharger(context: Context): Boolean? = batteryPlug(context) == BatteryManager.BATTERY_PLUGGED_AC

    /**
     * Registering a null receiver returns the last battery broadcast without registering anything.
     * With no context or no broadcast, the plug value is 0.
     */
    private fun batteryPlug(context: Context?): Int = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0

    @JvmStatic
    fun isAllowMockLocation(context: Context): Boolean? =
        Settings.Secure.getString(context.contentResolver, "mock_location") == "1"

    @JvmStatic
    fun detectDebugger(context: Context): Boolean? = Debug.isDebuggerConnected()

    @JvmStatic
    fun detectRooted(context: Context): Boolean? =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
}
