package httpcache

import java.io.File

/** The process's HTTP response cache settings: where cached answers live, how large, how written. */
class HttpCache private constructor(val maxSize: Long, val cacheDir: File?, val serializer: Serializer?, val debug: Boolean) {

    /** Turns cached values into bytes and back. */
    interface Serializer {
        fun <T> toBytes(value: T): ByteArray
        fun <T> fromBytes(bytes: ByteArray, type: Class<T>): T?
    }

    class Builder {
        private var maxSize = 0L
        private var cacheDir: File? = null
        private var serializer: Serializer? = null
        private var debug = false

        fun maxSize(maxSize: Long) = apply { this.maxSize = maxSize }
        fun cacheDir(cacheDir: File?) = apply { this.cacheDir = cacheDir }
        fun serializer(serializer: Serializer) = apply { this.serializer = serializer }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun build() = HttpCache(maxSize, cacheDir, serializer, debug)
    }

    companion object {
        @JvmStatic var instance: HttpCache? = null
            private set

        @JvmStatic
        fun initialize(cache: HttpCache) {
            instance = cache
        }
    }
}
