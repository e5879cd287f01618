/*
 * Builds small strings from an app context: a "Bearer <token>" authorization value, a
 * file-provider authority from the package name, and the active network's subtype name, falling
 * back to an empty string when inputs are missing.
 */
package account

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.privovio.basebusiness.App

object ContextUtils {
    fun bearerToken(token: String): String {
        val key = "Bearer"
        return "$key $token"
    }

    fun getFileProviderAuthority(context: Context? = null): String {
        var context = context
        if (context == null) {
            context = App.appContext2
        }
        // With neither a passed context nor an app context, the result is just ".provider".
        return "${context?.packageName ?: ""}.provider"
    }

    fun getNetworkSubtypeName(context: Context?): String {
        val connectivityManager =
            ContextCompat.getSystemService(context ?: return "", ConnectivityManager::class.java) ?: return ""
        return connectivityManager.activeNetworkInfo?.subtypeName ?: ""
    }

}
