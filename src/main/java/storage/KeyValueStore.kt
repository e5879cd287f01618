/*
 * Wraps one encrypted MMKV store opened in multi-process mode under the given name. Reads pass
 * through to MMKV. put writes only the supported value types and returns false for null or for any
 * other type.
 */
package storage

import com.tencent.mmkv.MMKV

/**
 * 包装mmkv
 */
open class KeyValueStore(name: String) {

    private val cryptKey = "MMKV_CRYPT_KEY_PLACEHOLDER"
    /**
     * Opened once at construction; the same name and crypt key are needed to read the data back.
     */
    private var store: MMKV? = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, cryptKey)

    fun getBytes(key: String): ByteArray? = store?.decodeBytes(key)
    fun getStore(): MMKV? = store
    /**
     * 取得一个String值
     */
    fun getString(key: String): String? = store?.decodeString(key, "")
    /**
     * For a supported type this returns MMKV's encode result.
     */
    fun put(key: String, value: Any?) : Boolean {
        if (value == null) {
            return false
        }
        when (value) {
            is String -> return store?.encode(key, value)!!
            is Float -> return store?.encode(key, value)!!
            is Boolean -> return store?.encode(key, value)!!
            is Int -> return store?.encode(key, value)!!
            is Long -> return store?.encode(key, value)!!
            is Double -> return store?.encode(key, value)!!
            is ByteArray -> return store?.encode(key, value)!!
        }
        // Reached for other types, such as a Short or a Set, without writing anything.
        return false
    }

}
