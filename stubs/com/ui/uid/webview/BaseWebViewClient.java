// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): the module's WebViewClient base.
package com.ui.uid.webview;

import android.content.Context;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    protected final android.webkit.WebView webView;
    protected final Context context;

    public BaseWebViewClient(android.webkit.WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }
}
