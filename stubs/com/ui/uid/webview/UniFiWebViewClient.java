// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): hands links to an OverrideUrlListener.
package com.ui.uid.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class UniFiWebViewClient extends BaseWebViewClient {
    private OverrideUrlListener overrideUrlListener;

    public UniFiWebViewClient(WebView webView, Context context) {
        super(webView, context);
    }

    public void setOverrideUrlListener(OverrideUrlListener listener) {
        overrideUrlListener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrlListener != null && overrideUrlListener.shouldOverrideUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrlListener != null && overrideUrlListener.shouldOverrideUrlLoading(view, request);
    }
}
