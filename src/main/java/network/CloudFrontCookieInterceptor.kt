/*
 * OkHttp interceptor that turns a marker value in the "cookie" header, "avatar" or "thumbnail",
 * into stored CloudFront cookie parameters. Cookies are cached in AccountManager and shared by all
 * requests. When a cookie is missing or expired, intercept calls a refresh method that fetches a
 * new one through the same chain and stores it. attachCookie then puts it into the header. A 403
 * response triggers one refresh and retry. The lateinit fields must be assigned before the first
 * request passes through.
 */
package network

import android.content.Context
import app.preference.LocationPreferences
import account.AccountManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.data.models.JsonResult
import com.privovio.data.models.net.CloudFrontCookie
import logging.LoggerFactory
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class CloudFrontCookieInterceptor : Interceptor {

    companion object {
        const val HEADER_COOKIE = "cookie"
        const val COOKIE_AVATAR = "avatar"
        const val COOKIE_THUMBNAIL = "thumbnail"
    }

    lateinit var context: Context
    lateinit var mApiHelper: ApiHelper
    lateinit var mAccountManager: AccountManager
    lateinit var mGson: Gson
    lateinit var preference: LocationPreferences
    private val logger = LoggerFactory.instance().getLogger("http", "CookieInterceptor")


    private fun getStoredAvatarCookie() = mAccountManager.getAvatarCookie()

    /**
     * A null cookie still replaces the marker, with an empty header value, so the marker text
     * itself is never sent on.
     */
    private fun attachCookie(request: Request, cookieObject: CloudFrontCookie?): Request {
        return request.newBuilder().header(HEADER_COOKIE, cookieObject?.paramString ?: "")
            .build()
    }

    // Checked again under the lock so concurrent requests fetch the cookie only once
    private fun refreshAvatarCookie(chain: Interceptor.Chain): CloudFrontCookie? {
        var cookieObject = mAccountManager.getAvatarCookie()
        // A stored cookie that passes isShortTime is returned without a network call.
        if (cookieObject?.isShortTime() == true) return mAccountManager.getAvatarCookie()
        // The lock is the class object. It is shared by both refresh methods and all instances, so
        // avatar and thumbnail refreshes also wait for each other.
        synchronized(CloudFrontCookieInterceptor::class.java) {
            cookieObject = mAccountManager.getAvatarCookie()
            if (cookieObject?.isShortTime() == true) return mAccountManager.getAvatarCookie()
            val url = (mApiHelper.getBaseUrl() + "/eot/api/account/avatar/cf_cookie").replace(
                "//",
                "/"
            )
            val request = Request.Builder().url(url)
                .addHeader("authorization", "Bearer " + mAccountManager.getAccessToken()).get()
                .build()
            // The cookie request goes through chain.proceed, so it passes only through
            // interceptors after this one, not through intercept again.
            val response = chain.proceed(request)
            // use closes the response once the body has been parsed.
            val result = response.use { mGson.fromJson<JsonResult<CloudFrontCookie>>(
                response.body?.charStream(),
                object : TypeToken<JsonResult<CloudFrontCookie>>() {}.type
            ) }
            // On failure the caller gets null and sends the original request with an empty cookie
            // header.
            if (!result.isSuccess || result.data == null) {
                logger.error("avatar cookie refresh error!!!")
                return null
            }
            cookieObject = result.data
            // Storing the cookie lets later requests skip the refresh until isExpired reports
            // true.
            mAccountManager.setAvatarCookie(cookieObject!!)
        }
        return cookieObject
    }

    // Checked again under the lock so concurrent requests fetch the cookie only once
    private fun refreshThumbnailCookie(chain: Interceptor.Chain): CloudFrontCookie? {
        // Same steps as refreshAvatarCookie, but with the thumbnail endpoint and the thumbnail
        // slot in AccountManager.
        var cookieObject = mAccountManager.getThumbnailCookie()
        if (cookieObject?.isShortTime() == true) return mAccountManager.getThumbnailCookie()
        synchronized(CloudFrontCookieInterceptor::class.java) {
            cookieObject = mAccountManager.getThumbnailCookie()
            if (cookieObject?.isShortTime() == true) return mAccountManager.getThumbnailCookie()
            val url =
                (mApiHelper.getBaseUrl() + "/door-access/api/v1/admin/thumbnail/cf_cookie").replace(
                    "//",
                    "/"
                )
            val request = Request.Builder().url(url)
                .addHeader("authorization", "Bearer " + mAccountManager.getAccessToken()).get()
                .build()
            val response = chain.proceed(request)
            val result = response.use { mGson.fromJson<JsonResult<CloudFrontCookie>>(
                response.body?.charStream(),
                object : TypeToken<JsonResult<CloudFrontCookie>>() {}.type
            ) }
            if (!result.isSuccess || result.data == null) {
                logger.error("avatar cookie refresh error!!!")
                return null
            }
            cookieObject = result.data
            mAccountManager.setThumbnailCookie(cookieObject!!)
        }
        return cookieObject
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val cookie = original.header(HEADER_COOKIE)
        // Requests with no cookie header pass through untouched.
        if (cookie.isNullOrEmpty()) return chain.proceed(original)
        // With CloudFront turned off, the marker header is sent as it is.
        if (!mAccountManager.isCloudFrontEnabled) return chain.proceed(original)
        // Any other non-empty header value is replaced with the stored avatar cookie, without a
        // refresh.
        val cookieRequest = when (cookie) {
            COOKIE_AVATAR -> {
                var cloudFrontCookie = mAccountManager.getAvatarCookie()
                if (cloudFrontCookie == null || cloudFrontCookie.isExpired()) {
                    cloudFrontCookie = refreshAvatarCookie(chain)
                }
                attachCookie(original, cloudFrontCookie)
            }

            COOKIE_THUMBNAIL -> {
                var cloudFrontCookie = mAccountManager.getThumbnailCookie()
                if (cloudFrontCookie == null || cloudFrontCookie.isExpired()) {
                    cloudFrontCookie = refreshThumbnailCookie(chain)
                }
                attachCookie(original, cloudFrontCookie)
            }

            else -> attachCookie(original, getStoredAvatarCookie())
        }
        val response = chain.proceed(cookieRequest)
        // A 403 means the cookie was rejected: retry once with a fresh one
        return if (response.code == 403) {
            // The rejected response is closed before the chain is called again, which releases its
            // body and connection.
            response.close()
            val retryRequest = when (cookie) {
                COOKIE_AVATAR -> attachCookie(original, refreshAvatarCookie(chain))
                COOKIE_THUMBNAIL -> attachCookie(original, refreshThumbnailCookie(chain))
                else -> attachCookie(original, getStoredAvatarCookie())
            }
            // The retry's response is returned whatever its code, so there is at most one retry.
            chain.proceed(retryRequest)
        } else response
    }

}
