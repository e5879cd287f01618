/*
 * Adapts a DataClientApi connection and its DataClient to ApiClient, providing byte requests,
 * websocket streams and device snapshots. Byte requests go through normalizePath before
 * dataClient.request. requestModel picks how to open a stream from the runtime type of the
 * connection. A WebSocketClient tries a chain of fallback URLs, while a TcpProxyClient opens a
 * fixed proxy path. The client counts as online for any connection that is not a TcpProxyClient.
 */
package app.stream

import cg.HttpMethod
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.rtc.pr.UrlResponse
import com.ui.unifi.core.base.net.client.MediaStreamController
import netutil.Header2
import io.reactivex.rxjava3.core.Single
import xf.DataClientApi
import xf.DoorbellSignalingWebSocket
import drarenex.WebSocketClient
import zf.TcpProxyClient
import com.ui.unifi.core.base.net.client.Connection
import java.util.concurrent.TimeUnit

class VideoStreamClient(
    private val connection: DataClientApi,
    val dataClient: Connection.DataClient,
    private val gson: Gson
) : ApiClient() {

    override fun getIsOnline(): Boolean {
        return connection !is TcpProxyClient
    }

    override val mediaStreamController: MediaStreamController
        get() = dataClient.mediaStreamController

    override fun requestBytes(
        path: String,
        method: HttpMethod,
        body: Any?,
        headers: Map<String, String>?
    ): Single<ByteArray> {
        // A String body is passed through unchanged and null stays null. Any other body is
        // serialised to JSON by gson using its runtime class.
        val bodyString: String? = when (body) {
            is String -> body
            null -> null
            else -> gson.toJson(body, body::class.java)
        }
        // Each header value is wrapped as a StringHeader, and null headers stay null rather than
        // becoming an empty map.
        val requestHeaders =
            if (headers == null) null else headers.mapValues { Header2.StringHeader(it.value) }
        return dataClient.request(normalizePath(path), HttpMethod.valueOf(method.name), bodyString, requestHeaders)
            .doOnError { throwable ->
                // Log each failed request
                logger.error("request_error(${method}) $path", throwable)
            }
    }

    /**
     * Unknown connection types get an error Single instead of a thrown exception, so callers
     * always receive a Single.
     */
    override fun requestModel(path: String): Single<DoorbellSignalingWebSocket> {
        return when (connection) {
            is WebSocketClient -> {
                openVideoStream(path)
            }

            is TcpProxyClient -> {
                openProxyStream(path)
            }

            else -> Single.error(
                Exception("Unsupported client $this")
            )
        }
    }

    private fun openVideoStream(path: String): Single<DoorbellSignalingWebSocket> {
        val apiWebSocketPath = toApiWebSocketPath(path)
        // A UrlResponse is fetched first from the api/ws path. Websockets are then tried on
        // directUrl, proxyUrl, url and finally the plain ws path, in that order.
        return request(apiWebSocketPath, UrlResponse::class.java)
            .flatMap({ urlResponse ->
                logger.info("httpVideoStreamWebSocket ${urlResponse.directUrl.length}/${urlResponse}")
                // 先通过 directUrl 访问，如果出错继续通过 proxyUrl，错误再通过 url
                dataClient.openWebSocket(urlResponse.directUrl)
                    .onErrorResumeNext { throwable ->
                        val proxyUrl = urlResponse.proxyUrl
                        // Rethrowing inside onErrorResumeNext passes the error on to the next
                        // fallback stage.
                        if (proxyUrl == null || proxyUrl.isEmpty()) {
                            throw throwable
                        }
                        logger.info("httpVideoStreamWebSocket fallback (proxyUrl) cause by ${throwable.cause}")
                        // The client's own timeout is set to zero here and a one-second Rx timeout
                        // is applied instead, so a hanging fallback fails quickly.
                        dataClient.openWebSocket(proxyUrl, timeout = 0L).timeout(1, TimeUnit.SECONDS)
                    }
                    .onErrorResumeNext { throwable ->
                        val url = urlResponse.url
                        if (url == null || url.isEmpty()) {
                            throw throwable
                        }
                        logger.info("httpVideoStreamWebSocket fallback (url) cause by ${throwable.cause}")
                        dataClient.openWebSocket(url, timeout = 0L).timeout(1, TimeUnit.SECONDS)
                    }
            })
            .onErrorResumeNext ({ throwable ->
                // fall back to the plain ws path
                val wspath = toWebSocketPath(path)
                // This outer stage also catches a failed UrlResponse request, not only failed
                // socket attempts, and it has no Rx timeout of its own.
                logger.info("httpVideoStreamWebSocket fallback getLiveSteamProxyUrl($wspath) cause by ${throwable.cause}")
                dataClient.openWebSocket(wspath, timeout = 0L)
            })
    }

    private fun openProxyStream(path: String): Single<DoorbellSignalingWebSocket> {
        // For example, path "abc" opens "tcp:/proxy/protect/api/tcp/abc".
        val realUrl = "tcp:/proxy/protect/api/tcp/$path"
        return dataClient.openWebSocket(realUrl)
    }

    open fun toWebSocketPath(path: String): String {
        return "ws/$path"
    }

    open fun toApiWebSocketPath(path: String): String {
        return "api/ws/$path"
    }

    fun requestSnapshot(rtcDevice: RtcDevice, cameraLens:Int?): Single<ByteArray> {
        logger.info("requestSnapshot enter-> ${rtcDevice.deviceId}")
        val sourceType = if (rtcDevice.getIsCamera()) "camera" else "reader"
        // For example, a camera "d1" with lens 2 gives
        // "/proxy/access/api/v2/device/d1/thumbnail?source_type=camera&lens=2". Because the path
        // starts with proxy, normalizePath keeps it as is.
        var path = "/proxy/access/api/v2/device/${rtcDevice.deviceId}/thumbnail?source_type=${sourceType}"
        if (cameraLens != null) {
            path += "&lens=${cameraLens}"
        }
        return requestBytes(path, HttpMethod.GET, null, null).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    /**
     * For example, "/proxy/x" stays "/proxy/x", "/api/x" becomes "api/x" and "foo" becomes
     * "api/foo". Only proxy paths keep a leading slash.
     */
    open fun normalizePath(pathInput: String): String {
        var path = pathInput.removePrefix("/")
        path = when {
            path.startsWith("proxy") -> "/$path"
            !path.startsWith("api") -> "api/$path"
            else -> path
        }
        return path
    }
}
