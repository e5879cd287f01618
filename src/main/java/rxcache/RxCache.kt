package rxcache

import com.google.gson.Gson
import com.ui.rxcache.stategy.CacheStrategy
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import rxcache.result.CacheResult
import util.RxCacheLog
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches the values of Observable calls as JSON, in memory and in files under [directory], so a
 * screen can show the last answer at once and then the network's.
 */
class RxCache(private val directory: File, private val gson: Gson = Gson()) {

    private val memory = ConcurrentHashMap<String, String>()

    fun <T : Any> load(key: String, type: Type, strategy: CacheStrategy): ObservableTransformer<T, CacheResult<T>> =
        ObservableTransformer { upstream ->
            val remote = upstream.map { value -> save(key, value); CacheResult(key, value, false) }
            when (strategy) {
                CacheStrategy.OnlyRemote -> remote
                CacheStrategy.OnlyCache -> cached(key, type)
                CacheStrategy.CacheAndRemote -> Observable.defer {
                    var hadCache = false
                    // Offline with a cached copy: the copy stands; without one the error goes on.
                    Observable.concat(cached<T>(key, type).doOnNext { hadCache = true },
                        remote.onErrorResumeNext { error: Throwable -> if (hadCache) Observable.empty() else Observable.error(error) })
                }
            }
        }

    fun <T : Any> transformer(key: String, type: Type, strategy: CacheStrategy) = load<T>(key, type, strategy)

    private fun <T : Any> cached(key: String, type: Type): Observable<CacheResult<T>> = Observable.fromCallable {
        val json = memory[key] ?: file(key).takeIf { it.isFile }?.readText()?.also { memory[key] = it }
        listOfNotNull(json?.let { runCatching { gson.fromJson<T>(it, type) }.getOrNull() })
    }.flatMapIterable { it }.map { CacheResult(key, it, true) }

    private fun save(key: String, value: Any) {
        val json = gson.toJson(value)
        memory[key] = json
        try {
            directory.mkdirs()
            file(key).writeText(json)
        } catch (e: Exception) {
            RxCacheLog.error("cache write failed", e)
        }
    }

    private fun file(key: String) = File(directory, Integer.toHexString(key.hashCode()) + ".json")

    companion object {
        // Android points java.io.tmpdir at the app's cache directory.
        private val instance by lazy { RxCache(File(System.getProperty("java.io.tmpdir"), "rxcache")) }

        @JvmStatic
        fun getDefault(): RxCache = instance
    }
}
