package rxcache.result

/** One value of a cached call, and whether it came from the cache. */
class CacheResult<T>(val key: String, val data: T, val fromCache: Boolean) {
    /** Where the value came from, as the logs name it. */
    val source: String get() = if (fromCache) "Cache" else "Remote"
}
