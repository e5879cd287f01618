/*
 * Answers the page's getAuthInfo bridge call with a JSON object holding the account token, user
 * id, API endpoint and any extra bundle entries. The handler compares the host of the page now
 * shown with the host of the URL it was built for. When they differ it replies with an empty
 * object, so the callback is invoked on every call.
 */
package com.privovio.basebusiness.ui.browser

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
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
    private val webView: WebView,
    private val pageUrl: String,
) : WebBridgeHandler() {

    override fun bridgeName(): String {
        return "getAuthInfo"
    }

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject, WvWebView.Callback> { _, callback ->
            val data = JSONObject()
            // Only pages on the host the browser was opened with get the session.
            if (Uri.parse(webView.url ?: "").host != Uri.parse(pageUrl).host) {
                callback.onResult(data)
                return@Handler
            }
            data.put("token", accountManager.token)
            data.put("userId", accountManager.userId)
            data.put("endpoint", apiHelper.getEndpoint())
            // Extras are copied after the fixed fields, so an extra under a key such as "token"
            // replaces the account value in the reply.
            extras?.let {
                for (key in it.keySet()) {
                    data.put(key, it[key])
                }
            }
            // Only the token length is logged, never the token itself.
            Logger.log("=getAuthInfo=${accountManager.token?.length}")
            callback.onResult(data)
        }
    }
}
