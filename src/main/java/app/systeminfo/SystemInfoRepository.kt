package app.systeminfo

import hostname.TrustAllHostnameVerifier
import logging.Logger
import nm.u_2
import nn.a_2
import okhttp3.OkHttpClient
import ou.g_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.console.TrustAllCertsManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class SystemInfoRepository {

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://localhost/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(rxCallAdapterFactory)
        .client(buildClient())
        .build()

    private val service = retrofit.create(SystemInfoService::class.java)

    fun fetchSystemInfo(host: String): u_2<ConsoleSystemInfo> {
        val url = "https://$host/api/system"
        return service.getSystemInfo(url)
    }

    companion object {
        private val rxCallAdapterFactory: g_2 =
            g_2.d(a_2.d())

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
                Logger.instance.error(e, "error while creating ssl context")
            }

            socketFactory?.let {
                builder.sslSocketFactory(it, TrustAllCertsManager)
            }

            return builder
        }
    }
}
