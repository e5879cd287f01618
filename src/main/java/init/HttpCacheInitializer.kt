/*
 * Installs the shared HttpCache with maxSize 1, the app's external cache directory and Gson
 * serialization, with debug off; externalCacheDir is null when shared storage is unavailable.
 */
package init

import android.app.Application
import com.google.gson.Gson
import httpcache.HttpCache
import serialization.GsonSerializer
import startup.AppInitializer

class HttpCacheInitializer(private val gson: Gson) : AppInitializer {


    override fun initialize(applicaton: Application) {
        HttpCache.initialize(HttpCache.Builder()
            .maxSize(1)
            .cacheDir(applicaton.externalCacheDir)
            .serializer(GsonSerializer(gson))
            .debug(false)
            .build())
    }
}
