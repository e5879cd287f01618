// Stand-in for the sign-in SDK's key/value storage contract (the app hands it an MMKV store).
package storage

interface SsoStorage {
    fun put(key: String, value: String?)
    fun get(key: String): String?
}
