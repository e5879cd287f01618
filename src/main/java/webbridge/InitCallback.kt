package webbridge

import androidx.lifecycle.LifecycleOwner
import com.ui.uid.webview.UniFiWebView

/**
 * Sets a page's WebView up (cookies, JS handlers, user agent) once its URL is known.
 */
interface InitCallback {
    fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String)
}
