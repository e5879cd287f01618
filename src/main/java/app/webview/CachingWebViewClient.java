package app.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ui.uid.webview.BaseWebViewClient;

import webcache.Destroyable;

/**
 * Routes http and https GET requests from the WebView through a ResourceLoader. Every other
 * request gets null, which leaves the WebView to load it itself. The WebView's cache mode and user
 * agent are captured once in the constructor, so later changes to its settings are not passed on.
 */
public class CachingWebViewClient extends BaseWebViewClient implements Destroyable {
  private final int cacheMode;
  private final String userAgent;
  private ResourceLoader resourceLoader;

  public CachingWebViewClient(WebView webView, Context context) {
    super(webView, context);

    WebSettings settings = webView.getSettings();
    cacheMode = settings.getCacheMode();
    userAgent = settings.getUserAgentString();
    resourceLoader = new DefaultResourceLoader(context);
  }

  private WebResourceResponse interceptGetRequest(WebResourceRequest request) {
    String scheme = request.getUrl().getScheme().trim();
    String method = request.getMethod().trim();

    // The scheme must match "http" or "https" exactly, while the method is compared ignoring case,
    // so "get" is also intercepted.
    if ((TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme))
        && method.equalsIgnoreCase("GET")) {
      return resourceLoader.loadResource(request, cacheMode, userAgent);
    }

    return null;
  }

  @Override
  public void destroy() {
    if (null != resourceLoader) {
      resourceLoader.destroy();
    }
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    return interceptGetRequest(request);
  }
}
