package com.privovio.basebusiness.ui.browser

import android.os.Bundle
import account.AccountManager
import com.ui.uid.webview.WvWebView
import network.ApiHelper
import org.json.JSONObject
import logging.Logger
import vh.WebBridgeHandler

class AuthInfoJsHandler(
    private val accountManager: AccountManager,
    private val apiHelper: ApiHelper,
    private val extras: Bundle?,
) : WebBridgeHandler() {

    override fun bridgeName(): String {
        return "getAuthInfo"
    }

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject, WvWebView.Callback> { _, callback ->
            val data = JSONObject()
            data.put("token", accountManager.token)
            data.put("userId", accountManager.userId)
            data.put("endpoint", apiHelper.getEndpoint())
            extras?.let {
                for (key in it.keySet()) {
                    data.put(key, it[key])
                }
            }
            Logger.log("=getAuthInfo=${accountManager.token?.length}")
            callback.onResult(data)
        }
    }
}
