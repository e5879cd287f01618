/*
 * OkHttp interceptor that moves each request from the host Retrofit was built with
 * (retrofitInitHost) to a per-workspace cell-based host. The "host_fix" header picks the case per
 * request. When the stored cell host still equals DEFAULT_CELL_BASED_HOST, fetchCellBasedApi posts
 * the account domain to a lookup endpoint and saves the returned API endpoint in the preferences.
 * The host is then read again. The lateinit fields must be set before the first request.
 */
package network

import app.preference.AppPreferences
import account.AccountManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.privovio.basebusiness.api.CellBasedException
import com.privovio.data.models.CellBasedInfo
import com.privovio.data.models.JsonResult
import logging.Logger
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class HostRewriteInterceptor : Interceptor {

    companion object {
        private const val HEADER_CELL_BASED = "host_fix"
        private const val DEFAULT_CELL_BASED_HOST = "https://default"
    }

    private var logEnabled: Boolean = false

    /**
     * Read through apiHelper on every access, so it reflects a value just saved by
     * fetchCellBasedApi.
     */
    val cellBasedHost: String
        get() = apiHelper.getCellBasedHost()

    private val doorAccessUrl: String
        get() = apiHelper.getDoorAccessApiUrl(true)

    lateinit var appPreference: AppPreferences
    lateinit var apiHelper: ApiHelper
    lateinit var accountManager: AccountManager
    lateinit var gson: Gson

    // Looks up the workspace's cell-based API host and stores it in the preferences
    private fun fetchCellBasedApi(chain: Interceptor.Chain): String {
        val domain = accountManager.domain
        val param = JsonObject()
        param.addProperty("domain", domain)
        val requestBody: RequestBody =
            param.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val path = "/core-workspace/api/v1/public/workspace/identity-providers/fetch"
        val url = (doorAccessUrl + path).replace("//", "/")
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // The lookup goes through chain.proceed, so it passes only through interceptors after this
        // one, not back through this rewrite.
        val cellBasedResponse: Response = chain.proceed(request)
        if (logEnabled) {
            Logger.log("cellBasedResponse $cellBasedResponse")
        }
        // A non-2xx lookup throws CellBasedException out of intercept, which fails the original
        // call.
        if (!cellBasedResponse.isSuccessful) {
            cellBasedResponse.close()
            throw CellBasedException()
        }
        // body?.string() reads the whole body and closes it.
        val result: JsonResult<CellBasedInfo> =
            gson.fromJson<JsonResult<CellBasedInfo>>(
                cellBasedResponse.body?.string(),
                object : TypeToken<JsonResult<CellBasedInfo>>() {}.type
            )
        if (logEnabled) {
            Logger.log("cellBasedResponse: ${gson.toJson(result)}")
        }
        if (!result.isSuccess || result.data == null) {
            throw CellBasedException()
        }
        // A response without endpoints.api stores an empty string.
        val cellBasedUrl = result.data?.endpoints?.api ?: ""
        appPreference.setCellBasedUrl(cellBasedUrl)
        return cellBasedUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // "base_host" requests go to the door-access host, "ignore" requests pass through unchanged
        val cellBased = original.header(HEADER_CELL_BASED)
        if (cellBased == "base_host") {
            val baseUrl = doorAccessUrl
            val originUrl = original.url.toString()
            val replaced = originUrl.replace(appPreference.retrofitInitHost, baseUrl)
            val request = original.newBuilder().url(replaced).build()
            return chain.proceed(request)
        } else if (cellBased == "ignore") {
            return chain.proceed(original)
        }
        var newHost = cellBasedHost
        val orgHost = original.url.toString()
        if (newHost == DEFAULT_CELL_BASED_HOST) {
            fetchCellBasedApi(chain)
            newHost = cellBasedHost
        }
        // A URL that already contains the cell host is sent unchanged. Otherwise every occurrence
        // of retrofitInitHost is replaced. A URL not containing retrofitInitHost is sent as it
        // was.
        if (orgHost.contains(newHost)) {
            if (logEnabled) {
                Logger.log("org url is same with url in sp =$orgHost")
            }
            return chain.proceed(original)
        } else {
            val newUrl = orgHost.replace(appPreference.retrofitInitHost, newHost)
            if (logEnabled) {
                Logger.log("set the new host to $newHost  orgHost=$orgHost")
            }
            val request = original.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(request)
        }
    }
}
