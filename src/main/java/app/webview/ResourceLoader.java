package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import webcache.Destroyable;

/**
 * Produces the response the WebView receives for an intercepted request, given the WebView cache
 * mode and user agent.
 */
public interface ResourceLoader extends Destroyable {
  WebResourceResponse loadResource(WebResourceRequest request, int cacheMode, String userAgent);
}
