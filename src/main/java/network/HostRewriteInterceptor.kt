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
import xr.b0_2
import xr.c0_2
import xr.d0_2
import xr.w_2
import xr.x_2

/**
 * Rewrites each request's host to the cell-based host unless the host_fix header picks another
 * route.
 */
class HostRewriteInterceptor : w_2 {

    companion object {
        private const val HEADER_CELL_BASED = "host_fix"
        /**
         * Marks that no cell-based host is known yet; intercept does a lookup when it sees it.
         */
        private const val DEFAULT_CELL_BASED_HOST = "https://default"
    }

    private var logEnabled: Boolean = false

    val cellBasedHost: String
        get() = apiHelper.getCellBasedHost()

    private val doorAccessUrl: String
        get() = apiHelper.getDoorAccessApiUrl(true)

    lateinit var appPreference: AppPreferences
    lateinit var apiHelper: ApiHelper
    lateinit var accountManager: AccountManager
    lateinit var gson: Gson

    // Looks up the workspace's cell-based API host and stores it in the preferences
    private fun fetchCellBasedApi(chain: w_2.a_2): String {
        val domain = accountManager.domain
        val param = JsonObject()
        param.addProperty("domain", domain)
        val requestBody: c0_2 = c0_2.a.a(
            param.toString(),
            x_2.e.b("application/json; charset=utf-8")
        )
        val path = "/core-workspace/api/v1/public/workspace/identity-providers/fetch"
        val url = (doorAccessUrl + path).replace("//", "/")
        val request = b0_2.a_2()
            .k(url)
            .h(requestBody)
            .b()
        val cellBasedResponse: d0_2 = chain.d(request)
        if (logEnabled) {
            Logger.log("cellBasedResponse $cellBasedResponse")
        }
        // A failed HTTP response and an unsuccessful or empty result both abort with
        // CellBasedException.
        if (!cellBasedResponse.l0()) {
            throw CellBasedException()
        }
        val result: JsonResult<CellBasedInfo> =
            gson.fromJson<JsonResult<CellBasedInfo>>(
                cellBasedResponse.c()?.string(),
                object : TypeToken<JsonResult<CellBasedInfo>>() {}.type
            )
        if (logEnabled) {
            Logger.log("cellBasedResponse: ${gson.toJson(result)}")
        }
        if (!result.isSuccess || result.data == null) {
            throw CellBasedException()
        }
        // A missing endpoint is stored as an empty string rather than treated as an error.
        val cellBasedUrl = result.data?.getEndpoints()?.getApi() ?: ""
        appPreference.setCellBasedUrl(cellBasedUrl)
        return cellBasedUrl
    }

    override fun intercept(chain: w_2.a_2): d0_2 {
        val original = chain.f()

        // "base_host" requests go to the door-access host, "ignore" requests pass through unchanged
        val cellBased = original.d(HEADER_CELL_BASED)
        if (cellBased == "base_host") {
            val baseUrl = doorAccessUrl
            val originUrl = original.k().toString()
            // Only the retrofitInitHost substring is swapped, keeping path and query; a URL
            // without it is sent unchanged.
            val replaced = originUrl.replace(appPreference.retrofitInitHost, baseUrl)
            val request = original.i().k(replaced).b()
            return chain.d(request)
        } else if (cellBased == "ignore") {
            return chain.d(original)
        }
        var newHost = cellBasedHost
        val orgHost = original.k().toString()
        if (newHost == DEFAULT_CELL_BASED_HOST) {
            // The return value is ignored; the host is read again through cellBasedHost.
            fetchCellBasedApi(chain)
            newHost = cellBasedHost
        }
        // Substring match: a URL that already contains the new host is sent as is.
        if (orgHost.contains(newHost)) {
            if (logEnabled) {
                Logger.log("org url is same with url in sp =$orgHost")
            }
            return chain.d(original)
        } else {
            val newUrl = orgHost.replace(appPreference.retrofitInitHost, newHost)
            if (logEnabled) {
                Logger.log("set the new host to $newHost  orgHost=$orgHost")
            }
            val request = original.i()
                .k(newUrl)
                .b()
            return chain.d(request)
        }
    }
}
