/*
 * Builds Retrofit clients for one base URL from a caller-supplied cookie jar, interceptors,
 * optional TLS pieces and an HttpLogger. Every read of retrofit builds a new OkHttpClient as well,
 * so callers should keep the result. The two converters and the RxJava adapter in the companion
 * are shared by all instances.
 */
package app.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * 用于创建 Retrofit 实例的客户端构建器
 * @param url API 的基础 URL
 * @param cookieJar 用于 HTTP 请求的 Cookie jar
 */
class ApiClient(
    private val url: String,
    private val cookieJar: CookieJar = CookieJar.NO_COOKIES,
    private val interceptors: List<Interceptor> = emptyList(),
    private val socketFactory: SSLSocketFactory? = null,
    private val trustManager: X509TrustManager? = null,
    private val hostnameVerifier: HostnameVerifier? = null,
    private val json: Json = Json {
        /**
         * Unknown JSON fields are dropped and relaxed syntax is parsed; polymorphic types carry
         * their concrete type in a "name" field.
         */
        ignoreUnknownKeys = true
        isLenient = true
        classDiscriminator = "name"
    },
    private val httpLogger: HttpLogger? = null,
    private val httpLogLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC
) {
    // Builds a new Retrofit instance on every access
    val retrofit: Retrofit
        get() = buildRetrofit()

    private fun buildRetrofit(): Retrofit {
        // Retrofit tries converters in the order added, so String and primitive bodies go through
        // scalars and everything else through JSON.
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(converterFactory)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(rxCallAdapterFactory)
            .client(buildOkHttpClient())
            .build()
    }

    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // A socket factory without a trust manager, or the reverse, is ignored and OkHttp's
        // default TLS setup stays.
        if (socketFactory != null && trustManager != null) {
            builder.sslSocketFactory(socketFactory, trustManager)
        }

        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier)
        }

        builder.cookieJar(cookieJar)

        // Caller interceptors are added first, so the logger sees requests after they have changed
        // them.
        interceptors.forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }

        // With no httpLogger the interceptor still runs at httpLogLevel, but its messages are
        // dropped.
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            httpLogger?.log(message)
        }
        loggingInterceptor.level = httpLogLevel
        builder.addInterceptor(loggingInterceptor)

        return builder
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        private val rxCallAdapterFactory: RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
        private val converterFactory: ScalarsConverterFactory = ScalarsConverterFactory.create()
    }
}
