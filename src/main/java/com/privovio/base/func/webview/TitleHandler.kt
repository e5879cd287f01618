/*
 * Registers a web bridge handler named handleTitle that takes the title field from the page's JSON
 * and passes it to TitleCallback.
 */
package com.privovio.base.func.webview

import com.ui.uid.webview.WvWebView
import logging.Logger
import org.json.JSONObject
import webbridge.WebBridgeHandler

class TitleHandler(
    private val titleCallback: TitleCallback
) : WebBridgeHandler() {

    override fun name(): String = "handleTitle"

    override fun handler(): WvWebView.BridgeHandler<*, *> {
        return WvWebView.BridgeHandler<JSONObject, Any> { json, cb ->
            Logger.d("=handleTitle=$json")
            // A missing title key does not throw, because optString returns a fallback, so the
            // callback still fires.
            val title = json.optString("title")
            titleCallback.onTitleChanged(title)
        }
    }

    /**
     * WebView标题变化回调
     */
    interface TitleCallback {
        fun onTitleChanged(title: String)
    }
}
