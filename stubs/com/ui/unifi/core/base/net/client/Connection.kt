package com.ui.unifi.core.base.net.client

import http.HttpMethod
import io.reactivex.rxjava3.core.Single
import netutil.Header2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import signaling.DoorbellSignalingWebSocket
import java.io.IOException

/**
 * Stand-in for the console SDK's connection to one console (binary-only SDK; the console is a
 * device and is not rebuilt). It speaks plain HTTP and WebSocket to [baseUrl] with OkHttp, so a
 * local server can stand in for the console. A [DataClient] is the connection's client for one
 * application on the console.
 */
abstract class Connection(val baseUrl: String, protected val httpClient: OkHttpClient) {

    open fun requestDataClient(): Single<DataClient> = Single.fromCallable { DataClient(this) }

    /** What happened to the connection (see ConnectionSession.kt); heard by [eventListener]. */
    enum class ConnectionEvent { CONNECTED, FAILED }

    var eventListener: ((ConnectionEvent) -> Unit)? = null
    var sessionId: String? = null

    /** Trusts a certificate chain the console showed (local connections only). */
    open fun trustCertificate(certificate: Array<out java.security.cert.X509Certificate>) {}

    open class DataClient(val connection: Connection) {
        val mediaStreamController = MediaStreamController()

        /** Sends [path] (relative to the console) and gives the response body's bytes. */
        fun request(path: String, method: HttpMethod, body: String?, headers: Map<String, Header2>?): Single<ByteArray> =
            Single.fromCallable {
                val builder = Request.Builder().url(connection.resolve(path, false))
                headers?.forEach { (name, value) -> builder.header(name, headerText(value)) }
                val requestBody = if (method == HttpMethod.GET) null else (body ?: "").toRequestBody(null)
                builder.method(method.name, requestBody)
                connection.httpClient.newCall(builder.build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
                    response.body?.bytes() ?: ByteArray(0)
                }
            }

        /** Opens a WebSocket to [url] (absolute, or relative to the console); 0 means no time limit. */
        fun openWebSocket(url: String, timeout: Long = DEFAULT_TIMEOUT_MS): Single<DoorbellSignalingWebSocket> =
            Single.defer { DoorbellSignalingWebSocket(connection.httpClient, connection.resolve(url, true)).connect(timeout) }

        private fun headerText(value: Header2): String = when (value) {
            is Header2.StringHeader -> value.value
            is Header2.BooleanHeader -> value.value.toString()
            is Header2.NumberHeader -> value.value.toString()
            else -> value.toString()
        }
    }

    /** "ws://…", "http://…" stay; "tcp:/x", "/x" and "x" go under [baseUrl]. */
    fun resolve(path: String, webSocket: Boolean): String {
        if (path.contains("://")) return path
        val relative = path.removePrefix("tcp:").trimStart('/')
        val base = baseUrl.trimEnd('/')
        val url = "$base/$relative"
        return if (webSocket) url.replaceFirst("http", "ws") else url
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000L
    }
}

/** A connection made straight to the console's address. */
open class WebSocketClient(baseUrl: String, httpClient: OkHttpClient) : Connection(baseUrl, httpClient)

/** A connection relayed through the cloud's TCP proxy. */
open class TcpProxyClient(baseUrl: String, httpClient: OkHttpClient) : Connection(baseUrl, httpClient)
