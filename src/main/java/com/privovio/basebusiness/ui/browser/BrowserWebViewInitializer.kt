/*
 * Prepares a web view for a given URL. It copies cookies for that URL, attaches the toast, native
 * id, auth info, navigation, device and lifecycle bridge handlers, and sets the app's user agent.
 * New handler objects are built on each initialize call, so none of their state carries over
 * between web views.
 */
package com.privovio.basebusiness.ui.browser

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import account.AppUtils
import account.WebCookieSync
import app.injection.AppComponentProvider
import com.ui.uid.webview.UniFiWebView
import vh.DeviceJsHandler
import vh.LifecycleJsHandler
import vh.NavigationJsHandler
import vh.WebViewInitializer
import network.ApiHelper
import network.ServerConfig

open class BrowserWebViewInitializer : WebViewInitializer() {

    override fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String) {
        val context = webView.context
        WebCookieSync.syncCookies(context, url)

        val component = AppComponentProvider.get(context)
        ToastJsHandler(component.userComponent).register(webView)
        NativeIdJsHandler(component.localStore).register(webView)
        AuthInfoJsHandler(
            component.localStore,
            ApiHelper(ServerConfig(component.networkComponent), component.networkComponent),
            getExtras(),
            webView,
            url,
        ).register(webView)

        NavigationJsHandler(context).register(webView)
        DeviceJsHandler(context).register(webView)
        LifecycleJsHandler(owner).register(webView)

        webView.settings.userAgentString = AppUtils.userAgent(context)
    }

    /**
     * Subclasses supply extra values for the auth reply by overriding this; the base returns null,
     * so only the fixed fields are sent.
     */
    open fun getExtras(): Bundle? = null
}
