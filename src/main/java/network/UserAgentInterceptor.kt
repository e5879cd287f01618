package network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the device in every request's User-Agent.
 */
class UserAgentInterceptor(private val appName: String, private val versionName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "$appName/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
