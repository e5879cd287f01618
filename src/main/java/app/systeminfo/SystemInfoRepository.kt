/*
 * Fetches ConsoleSystemInfo as JSON from the /api/system endpoint of a host given per call. Each
 * repository builds one Retrofit and one OkHttp client when it is constructed, parses responses
 * with Gson and subscribes calls on the io scheduler. Certificate and host name checks are
 * delegated to TrustAllCertsManager and TrustAllHostnameVerifier.
 */
package app.systeminfo

import hostname.TrustAllHostnameVerifier
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.console.TrustAllCertsManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class SystemInfoRepository {

    /**
     * Retrofit requires a base URL, but fetchSystemInfo passes an absolute URL that Retrofit uses
     * in its place.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://localhost/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(rxCallAdapterFactory)
        .client(buildClient())
        .build()

    private val service = retrofit.create(SystemInfoService::class.java)

    fun fetchSystemInfo(host: String): Single<ConsoleSystemInfo> {
        val url = "https://$host/api/system"
        return service.getSystemInfo(url)
    }

    companion object {
        private val rxCallAdapterFactory: RxJava3CallAdapterFactory =
            RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())

        /**
         * Runs once per repository instance, so instances never share a client.
         */
        private fun buildClient(): OkHttpClient {
            return configureSsl(OkHttpClient.Builder())
                .hostnameVerifier(TrustAllHostnameVerifier)
                .build()
        }

        private fun configureSsl(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            var socketFactory: SSLSocketFactory? = null
            val trustAllCerts = arrayOf(TrustAllCertsManager)

            try {
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, null)
                socketFactory = sslContext.socketFactory
            } catch (e: Exception) {
                Logger.e(e, "error while creating ssl context")
            }

            // If the SSL context throws, socketFactory stays null and OkHttp's default socket
            // factory is kept, but the host name verifier is still replaced.
            socketFactory?.let {
                builder.sslSocketFactory(it, TrustAllCertsManager)
            }

            return builder
        }
    }
}
