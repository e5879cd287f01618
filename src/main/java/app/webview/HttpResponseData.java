package app.webview;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Mutable holder for one fetched HTTP response. It starts as cacheable and not stale, and the
 * setters change those flags.
 */
public class HttpResponseData {
  private byte[] body;
  private int statusCode;
  private Map<String, String> headers;
  private String url;
  private boolean cacheable = true;
  private boolean stale = false;

  public byte[] getBody() {
    return body;
  }

  public String getUrl() {
    return url;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public boolean isStale() {
    return stale;
  }

  /**
   * Uses only the status code, not the cacheable flag. It returns true for 200, 203, 204, 300,
   * 301, 308, 404, 405, 410, 414 and 501, so a 302 or a 500 returns false. The value 308 is
   * written as a literal because HttpURLConnection defines no constant for it.
   */
  public boolean isCacheableStatus() {
    return (statusCode == HttpURLConnection.HTTP_OK
        || statusCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE
        || statusCode == HttpURLConnection.HTTP_NO_CONTENT
        || statusCode == HttpURLConnection.HTTP_MULT_CHOICE
        || statusCode == HttpURLConnection.HTTP_MOVED_PERM
        || statusCode == HttpURLConnection.HTTP_NOT_FOUND
        || statusCode == HttpURLConnection.HTTP_BAD_METHOD
        || statusCode == HttpURLConnection.HTTP_GONE
        || statusCode == HttpURLConnection.HTTP_REQ_TOO_LONG
        || statusCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED
        || statusCode == 308);
  }

  public void setStale(boolean stale) {
    this.stale = stale;
  }

  public void setCacheable(boolean cacheable) {
    this.cacheable = cacheable;
  }

  public void setBody(byte[] body) {
    this.body = body;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }
}
