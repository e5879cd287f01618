// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview): page progress and title events.
package com.ui.uid.webview;

public interface WebListener {
    void onProgressChanged(int progress);

    void onReceivedTitleMessage(int receivedTitleMessage);

    void onProgressFinished();

    void onReceivedTitle(String title);
}
