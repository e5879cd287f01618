/*
 * Returns the given fromCache flag unchanged, callable statically from Java.
 */
package rxcache

object CacheUtils {
    @JvmStatic
    fun ifFromCache(fromCache: Boolean): Boolean = fromCache
}
