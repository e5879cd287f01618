package network

import app.preference.AppPreferences

/**
 * The hosts requests go to: the configured door-access host and the workspace's cell-based host.
 */
class ApiHelper(
    private val serverConfig: ServerConfig,
    private val appPreferences: AppPreferences
) {
    fun getBaseUrl(): String = serverConfig.getUrl(false)

    fun getCellBasedHost(): String = appPreferences.cellBasedUrl

    fun getDoorAccessApiUrl(defaultHost: Boolean): String = serverConfig.getUrl(defaultHost)

    fun getPortalUrl(): String = appPreferences.portalUrl

    fun getEndpoint(): String = getBaseUrl()
}
