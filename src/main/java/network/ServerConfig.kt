package network

import app.preference.AppPreferences

/**
 * Where the backend is. The host is the custom API domain setting, so runs and tests can point
 * the app at any server.
 */
class ServerConfig(private val preferences: AppPreferences) {

    fun getHost(): String = preferences.customApiDomain.trimEnd('/')

    /**
     * The configured door-access host when [defaultHost] is true, else the workspace's cell-based
     * API host once it is known.
     */
    fun getUrl(defaultHost: Boolean): String {
        val cellBased = preferences.cellBasedUrl
        return if (defaultHost || cellBased.isNullOrEmpty() || cellBased == DEFAULT_CELL_BASED_HOST) getHost() else cellBased
    }

    companion object {
        const val DEFAULT_CELL_BASED_HOST = "https://default"
    }
}
