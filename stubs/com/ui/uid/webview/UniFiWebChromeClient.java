// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): reports progress, titles and
// window.open requests to listeners.
package com.ui.uid.webview;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class UniFiWebChromeClient extends WebChromeClient {

    public interface CreateWindowListener {
        boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
    }

    private CreateWindowListener createWindowListener;
    private WebListener webListener;

    public void setCreateWindowListener(CreateWindowListener listener) {
        createWindowListener = listener;
    }

    public void setWebListener(WebListener listener) {
        webListener = listener;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return createWindowListener != null && createWindowListener.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webListener == null) {
            return;
        }
        webListener.onProgressChanged(newProgress);
        if (newProgress >= 100) {
            webListener.onProgressFinished();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webListener != null) {
            webListener.onReceivedTitle(title);
        }
    }
}
