package cache

import httpcache.HttpCache
import java.io.File

/** The app's cached HTTP answers: cleared on sign-out with the rest of the user's data. */
class CacheManager private constructor() {

    /** Deletes every file under the HTTP cache's folder; the folder itself stays. */
    fun clear() {
        HttpCache.instance?.cacheDir?.listFiles()?.forEach(File::deleteRecursively)
    }

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = INSTANCE
    }
}
