// Stand-in for the console core SDK (ucore), which no registry serves (binary-only): sign-in goes to
// the SSO client the app's factory makes; the cloud account's console list and TURN credentials are
// plain HTTP GETs to the cloud; a console is reached straight at its local address or relayed
// through the cloud. The cloud's address is the setting "ucore.cloud_url" in the given storage, else
// the environment's, so a local server can stand in for the cloud.
package ucore

import android.app.Application
import app.network.HttpLogger
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.TcpProxyClient
import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import com.ui.unifi.core.base.net.client.WebSocketClient
import com.ui.unifi.core.base.net.models.CloudCredentials
import com.ui.unifi.core.base.net.models.devices.Device
import connection.LocalConnectionInfo
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.webrtc.EglBase
import security.TrustedDeviceHelper
import sso.SsoAuthClient
import sso.SsoClientConfig
import sso.SsoConfig
import sso.SsoFactory
import storage.SsoStorage
import java.io.IOException
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

enum class Environment(val cloudUrl: String) {
    PRODUCTION("https://localhost/"),
    STAGING("https://localhost/"),
}

class UCore(
    private val application: Application,
    private val storage: SsoStorage,
    private val environment: Environment,
    val eglBase: EglBase,
    ssoClientConfig: SsoClientConfig,
    clientAppName: String,
    clientAppVersion: String,
    httpLogger: HttpLogger?,
    httpLogLevel: HttpLoggingInterceptor.Level,
    private val debug: Boolean,
    ssoFactory: SsoFactory,
) {
    // Gson makes a Kotlin model without running its constructor, which leaves its default lists null: a console
    // starts from the model's defaults and takes what the cloud's entry names.
    private val gson = GsonBuilder().registerTypeAdapter(Device::class.java, InstanceCreator { Device("") }).create()

    val cloudUrl: String
        get() = (storage.get(KEY_CLOUD_URL) ?: environment.cloudUrl).trimEnd('/') + "/"

    private val sso: SsoAuthClient = ssoFactory.create(
        SsoConfig(cloudUrl), storage, ssoClientConfig, clientAppName, clientAppVersion, httpLogger,
        TrustedDeviceHelper(storage), httpLogLevel
    )

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor { message -> httpLogger?.log(message) }.setLevel(httpLogLevel))
        .build()

    private val cloudApi = CloudApi()

    fun auth(): SsoAuthClient = sso

    fun cloudApi(): CloudApi = cloudApi

    fun getAccountClient(): CloudApi = cloudApi

    /** A connection straight to the console at [info]'s address (https, the console's own certificate). */
    fun createLocalClient(id: String, info: LocalConnectionInfo): Connection {
        val address = info.address ?: throw IOException("console $id has no local address")
        val url = if (address.contains("://")) address else "https://$address/"
        val trustManager = ConsoleTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        val client = httpClient.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier { _, _ -> true }
            .build()
        return LocalConsoleClient(url, client, trustManager)
    }

    /** A connection to console [id] relayed through the cloud; [listener] hears of its events. */
    fun createCloudClient(id: String, secure: Boolean, listener: (Connection.ConnectionEvent) -> Unit): Connection =
        TcpProxyClient("${cloudUrl}proxy/$id/", httpClient).also { it.eventListener = listener }

    inner class CloudApi {
        /** The consoles of the signed-in account. */
        fun controllers(): Single<List<Device>> =
            get("api/devices") { gson.fromJson(it, Array<Device>::class.java).toList() }

        /** TURN credentials for calls through the cloud relay. */
        fun getCloudCredentials(forNative: Boolean): Single<CloudCredentials> =
            get("api/credentials/turn?native=$forNative") { gson.fromJson(it, CloudCredentials::class.java) }

        fun clearSession() = sso.logout()

        private fun <T : Any> get(path: String, parse: (String) -> T): Single<T> = Single.fromCallable {
            httpClient.newCall(Request.Builder().url(cloudUrl + path).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
                parse(response.body?.string() ?: "")
            }
        }
    }

    private class LocalConsoleClient(baseUrl: String, httpClient: OkHttpClient, private val trust: ConsoleTrustManager) :
        WebSocketClient(baseUrl, httpClient) {
        override fun trustCertificate(certificate: Array<out X509Certificate>) = trust.trust(certificate)
    }

    /** Accepts what the system accepts, and chains the user chose to trust; else UntrustedCertificateException. */
    private class ConsoleTrustManager : X509TrustManager {
        private val trusted = CopyOnWriteArrayList<X509Certificate>()
        private val system: X509TrustManager? by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        }

        fun trust(chain: Array<out X509Certificate>) {
            chain.firstOrNull()?.let { trusted.add(it) }
        }

        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
            throw CertificateException("client certificates are not checked")

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            if (chain.isNotEmpty() && chain[0] in trusted) return
            try {
                system?.checkServerTrusted(chain, authType) ?: throw CertificateException("no system trust")
            } catch (e: CertificateException) {
                throw UntrustedCertificateException(chain)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    companion object {
        const val KEY_CLOUD_URL = "ucore.cloud_url"
    }
}
