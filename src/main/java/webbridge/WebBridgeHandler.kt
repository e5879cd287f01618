package webbridge

import com.ui.uid.webview.UniFiWebView
import com.ui.uid.webview.WvWebView
import org.json.JSONObject

/**
 * A named native handler that a page calls through the WebView's JS bridge.
 */
abstract class WebBridgeHandler {

    abstract fun name(): String

    abstract fun handler(): WvWebView.MessageHandler<*, *>

    @Suppress("UNCHECKED_CAST")
    fun attach(webView: UniFiWebView) {
        webView.registerHandler(name(), handler() as WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback>)
    }
}
