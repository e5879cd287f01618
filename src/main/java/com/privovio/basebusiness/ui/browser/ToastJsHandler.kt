/*
 * Shows toast messages that a page sends through the showNativeToast bridge call, reading the text
 * from the "message" field. With showOnFront set, messages arriving between pauseToasts and
 * resumeToasts are held back, and the newest is shown on resume. Without it, pausing has no
 * effect.
 */
package com.privovio.basebusiness.ui.browser

import account.ToastHelper
import com.ui.uid.webview.WvWebView
import org.json.JSONObject
import logging.Logger
import vh.WebBridgeHandler

class ToastJsHandler(
    private val appToast: ToastHelper,
    private val showOnFront: Boolean = false,
) : WebBridgeHandler() {

    private val messageKey = "message"
    private var paused = false
    /**
     * Empty means nothing is waiting; empty messages are rejected before storage, so the marker
     * stays unambiguous.
     */
    private var pendingMessage: String = ""

    override fun bridgeName(): String {
        return "showNativeToast"
    }

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject?, WvWebView.Callback> { data, _ ->
            Logger.log("=showNativeToast=$data")
            val message = data?.optString(messageKey)
            if (message.isNullOrEmpty()) return@Handler

            if (!showOnFront) {
                appToast.showTextMessage(message)
            } else if (paused) {
                // Only the newest message is kept while paused; earlier ones are overwritten.
                pendingMessage = message
            } else {
                appToast.showTextMessage(message)
            }
        }
    }

    fun pauseToasts() {
        paused = true
    }

    fun resumeToasts() {
        paused = false
        if (pendingMessage.isNotEmpty()) {
            appToast.showTextMessage(pendingMessage)
            pendingMessage = ""
        }
    }
}
