/*
 * Answers the getNativeId bridge call with the device fingerprint and device id under header-style
 * keys.
 */
package com.privovio.basebusiness.ui.browser

import account.AccountManager
import com.ui.uid.webview.WvWebView
import org.json.JSONObject
import logging.Logger
import vh.WebBridgeHandler

class NativeIdJsHandler(private val accountManager: AccountManager) : WebBridgeHandler() {

    override fun bridgeName(): String = "getNativeId"

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject?, WvWebView.Callback> { _, callback ->
            runCatching {
                val data = JSONObject().apply {
                    put("x-device-fingerprint", accountManager.deviceFingerprint)
                    put("x-device-id", accountManager.deviceId)
                }
                // Logs only the key count, not the values.
                Logger.log("=getNativeId=${data.length()}")
                callback.onResult(data)
            }.onFailure { it.printStackTrace() }
        }
    }
}
