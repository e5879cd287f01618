package drarenex

import un.s_2
import xr.m_2
import xr.n_2
import xr.v_2

/**
 * Keeps cookies in memory, one per name, and returns all of them for every URL.
 */
class InMemoryCookieJar : n_2 {
    private val cookies = mutableMapOf<String, m_2>()
    override fun a(url: v_2): List<m_2> = s_2.P0(cookies.values)

    /**
     * A later cookie with the same i() key replaces the earlier one; url is ignored.
     */
    override fun b(url: v_2, cookies: List<m_2>) {
        cookies.forEach { cookie ->
            this.cookies[cookie.i()] = cookie
        }
    }
}
