package drarenex

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps cookies in memory, one per name, and returns all of them for every URL.
 */
class InMemoryCookieJar : CookieJar {
    private val cookies = mutableMapOf<String, Cookie>()
    override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies.values.toList()

    /**
     * A later cookie with the same name replaces the earlier one; url is ignored.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookie ->
            this.cookies[cookie.name] = cookie
        }
    }
}
