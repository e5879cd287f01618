package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cacheconfig.CacheConfig;
import cacheconfig.CacheMode;

import cacheutil.CacheKeyUtils;

import webcache.CacheRequest;
import webcache.CacheServer;
import webcache.DefaultCacheServer;

/**
 * Serves WebView requests from a DefaultCacheServer that is created on the first load. Each
 * request is turned into a CacheRequest keyed by its normalized URL and carries the WebView cache
 * mode, user agent and request headers.
 */
public class DefaultResourceLoader implements ResourceLoader {
  private CacheServer handler;
  private CacheMode cacheConfig;
  private CacheConfig cacheConfigOverride;
  private Context context;

  DefaultResourceLoader(Context context) {
    this.context = context;
  }

  private CacheConfig createCacheConfig() {
    return new CacheConfig.Builder(context).build();
  }

  private CacheConfig getCacheConfig() {
    // An override config, when set, wins. Otherwise a fresh default config is built on each call.
    return cacheConfigOverride == null ? createCacheConfig() : cacheConfigOverride;
  }

  /**
   * Synchronized so that two first loads running at once create only one server.
   */
  private synchronized CacheServer getOrCreateHandler() {
    if (this.handler == null) {
      this.handler = new DefaultCacheServer(this.context, this.getCacheConfig());
    }

    return this.handler;
  }

  @Override
  public WebResourceResponse loadResource(WebResourceRequest request, int cacheMode, String userAgent) {
    if (cacheConfig == CacheMode.DEFAULT) {
      throw new IllegalStateException("an error occurred.");
    }

    String urlStr = request.getUrl().toString();
    // URLs that normalize to the same string share one cache key and one cache entry.
    String cacheKey = CacheKeyUtils.toCacheKey(CacheKeyUtils.normalizeUrl(urlStr));

    CacheRequest resourceRequest = new CacheRequest();
    resourceRequest.setUrl(urlStr);
    resourceRequest.setKey(cacheKey);
    // Force mode is set only when cacheConfig is FORCE.
    resourceRequest.setForceMode(cacheConfig == CacheMode.FORCE);
    resourceRequest.setUserAgent(userAgent);
    resourceRequest.setWebViewCacheMode(cacheMode);
    resourceRequest.setHeaders(request.getRequestHeaders());

    return getOrCreateHandler().getResource(resourceRequest);
  }

  /**
   * Releases the server and drops every reference the loader holds.
   */
  @Override
  public void destroy() {
    if (null != handler) {
      handler.destroy();
    }
    cacheConfigOverride = null;
    handler = null;
    context = null;
  }
}
