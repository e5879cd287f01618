// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): lets the page's owner take a link.
package com.ui.uid.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface OverrideUrlListener {
    boolean shouldOverrideUrl(WebView webView, String url);

    boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request);
}
