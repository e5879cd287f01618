/*
 * Supplies per-client settings: the client name, the environment, and named MMKV stores. The
 * client name and store opening have defaults in the nested ClientConfigDefaults, so an
 * implementer must supply only provideEnv. Stores are opened in multi-process mode with a crypt
 * key.
 */
package client

import com.tencent.mmkv.MMKV

interface ClientConfig {
    fun provideClientName(): String {
        return ClientConfigDefaults.defaultClientName(this)
    }

    fun provideEnv(): String

    fun openMmkv(name: String): MMKV {
        return ClientConfigDefaults.openMmkv(this, name)
    }

    /** The same store under the name implementers override. */
    fun provideMMKV(prefix: String): MMKV = openMmkv(prefix)

    object ClientConfigDefaults {
        fun defaultClientName(client: ClientConfig): String {
            return "Identity"
        }

        fun openMmkv(client: ClientConfig, name: String): MMKV {
            return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY")
        }
    }
}
