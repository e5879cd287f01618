// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): the bridge WebView with its
// chrome and page clients installed.
package com.ui.uid.webview;

import android.content.Context;
import android.util.AttributeSet;

public class UniFiWebView extends WvWebView {
    private final UniFiWebChromeClient uniFiWebChromeClient = new UniFiWebChromeClient();
    private final UniFiWebViewClient uniFiWebViewClient;

    public UniFiWebView(Context context) {
        this(context, null);
    }

    public UniFiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uniFiWebViewClient = new UniFiWebViewClient(this, context);
        setWebChromeClient(uniFiWebChromeClient);
        setWebViewClient(uniFiWebViewClient);
    }

    public UniFiWebChromeClient getUniFiWebChromeClient() {
        return uniFiWebChromeClient;
    }

    public UniFiWebViewClient getUniFiWebViewClient() {
        return uniFiWebViewClient;
    }

    public void refreshPage() {
        reload();
    }
}
