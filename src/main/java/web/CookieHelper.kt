package web

import android.content.Context
import android.webkit.CookieManager

/** The web views' cookies for one URL, in the system's cookie store. */
object CookieHelper {

    /** Expires every cookie the store holds for [url]. */
    @JvmStatic
    fun clearCookies(url: String) {
        val manager = CookieManager.getInstance()
        manager.getCookie(url)?.split(";")?.forEach { cookie ->
            val name = cookie.substringBefore('=').trim()
            if (name.isNotEmpty()) manager.setCookie(url, "$name=; Max-Age=0")
        }
        manager.flush()
    }

    /** Sets each "name=value" of [cookies] for [url]. */
    @JvmStatic
    fun setCookies(context: Context, url: String, cookies: ArrayList<String>) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        cookies.forEach { manager.setCookie(url, it) }
        manager.flush()
    }
}
