package vh

import com.ui.uid.webview.UniFiWebView
import com.ui.uid.webview.WvWebView
import org.json.JSONObject

/**
 * A named native handler that a page calls through the WebView's JS bridge.
 */
abstract class WebBridgeHandler {

    abstract fun bridgeName(): String

    abstract fun createHandler(): WvWebView.Handler<*, *>

    @Suppress("UNCHECKED_CAST")
    fun register(webView: UniFiWebView) {
        webView.registerHandler(bridgeName(), createHandler() as WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback>)
    }
}
