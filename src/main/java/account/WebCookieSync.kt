/*
 * Replaces the cookies for a URL with three values: the auth token under two names and the domain
 * base URL. Every name gets a "_c" suffix when AppUtils classes the URL as non-portal for the
 * stored domain type.
 */
package account

import android.content.Context
import com.privovio.basebusiness.App
import web.CookieHelper

object WebCookieSync {

    fun syncCookies(context: Context, url: String?) {
        // A null or empty URL leaves existing cookies untouched.
        if (url.isNullOrEmpty()) return
        val accountManager = App.getPiManager(context).accountManager
        val domainResManager = App.getPiManager(context).domainResManager
        val preference = App.getPiManager(context).preference
        val isNonPortalUrl = AppUtils.isNonPortalUrl(preference.domainType, url)
        val suffix = if (isNonPortalUrl) "_c" else ""
        // With cookiePrefix "x" and a non-portal URL, the first entry becomes
        // "x_uid_auth_c=<token>".
        val cookies = listOf(
            "${preference.cookiePrefix}_uid_auth$suffix=${accountManager.authToken}",
            "${preference.tokenCookieName}$suffix=${accountManager.authToken}",
            "${preference.cookiePrefix}_base_url$suffix=${domainResManager.baseUrl}"
        )
        // Clearing first means only these three cookies remain for the URL.
        CookieHelper.clearCookies(url)
        CookieHelper.setCookies(context, url, ArrayList(cookies))
    }
}
