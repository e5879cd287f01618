/*
 * Adapts a camera service and an API client into a camera stream provider. Live frames, playback
 * sessions, message-socket channels and talkback all run as Rx chains that either start from
 * delegate.justSelf() or build request paths tagged with accessMode. openStream is the only method
 * that writes streamActive and channelConfig, so isReady and quality reflect the last opened live
 * stream. The stream controller is built lazily by the injected callback. openStream, openSession,
 * release, reportBitrate, startStream and stopStream route through it, while talkback settings and
 * channel requests go straight to the delegate.
 */
package app.stream

import android.net.Uri
import be.Event
import com.ui.core.FeatureFlag
import com.ui.core.models.TalkBackSettings
import com.ui.unifi.core.base.net.client.MediaStreamController
import de.CameraLens
import de.ClientKeyInfo
import de.StreamManager
import app.zoom.ZoomLevel
import ej.CameraInfo
import app.media.MediaFrameQueue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.webrtc.EglBase
import io.reactivex.rxjava3.functions.Function
import app.livesource.LiveStreamController
import net.jalderen.PlaybackSession
import net.jalderen.SocketSink
import xf.DoorbellSignalingWebSocket
import playback.QualityResolver
import playback.StreamSession
import java.util.UUID

/**
 * Camera stream provider that requests live streams and talkback through an [ApiClient].
 *
 * @param protectSource Sends requests as the "protect" source when true; otherwise as "access".
 * @param delegate API client used for requests.
 * @param service Service passed to the base provider.
 * @param streamManagerCallback Creates the stream controller for this provider.
 * @param client Client object kept for callers.
 */
class LiveStreamManager(
    private val protectSource: Boolean,
    delegate: ApiClient,
    service: CameraService,
    val streamManagerCallback: (CameraStreamProvider) -> StreamController,
    val client: Any?,
) : CameraStreamProvider(service) {
    companion object {
        private val speedMultiplier = ZoomLevel.X2.multiplier
    }

    /**
     * Readable from outside but writable only here, and nothing in this class reassigns it, so it
     * stays the client passed to the constructor.
     */
    var delegate: ApiClient = delegate
        private set

    /**
     * Set by openStream from the device's readiness and exposed as isReady; false until a stream
     * has been opened.
     */
    private var streamActive = false
    /**
     * Quality resolved by the most recent openStream and exposed as quality; null before any
     * openStream. openSession resolves its own config and does not store it.
     */
    private var channelConfig: ClientKeyInfo? = null
    /**
     * Lazy so the callback receives this provider only after construction finishes; the controller
     * is created on first use of streamController.
     */
    private val lazyController = lazy { streamManagerCallback(this) }
    /**
     * Value sent under the deviceSourceName query key in talkback, livestream and
     * talkback-settings requests.
     */
    val accessMode: String = if (protectSource) "protect" else "access"

    val streamController: StreamController by lazyController
    /**
     * The !! throws inside map when the delegate has no media stream controller, so the Single
     * errors instead of emitting null.
     */
    override val controller: Single<MediaStreamController>
        get() = delegate.justSelf().map { delegate.mediaStreamController!! }

    /**
     * Fire-and-forget: the stop runs once the delegate chain emits, and its outcome is not
     * reported back to the caller.
     */
    override fun release() {
        delegate
            .justSelf()
            .map {
                streamController.controller.stop()
            }.subscribe()
    }

    /**
     * Forwards the range to the stream controller in the same fire-and-forget way as release, so
     * callers get no success or error signal.
     */
    override fun reportBitrate(
        minBitrate: Long,
        maxBitrate: Long,
    ) {
        delegate
            .justSelf()
            .map {
                streamController.controller.setBitrateRange(minBitrate, maxBitrate)
            }.subscribe()
    }

    override fun openStream(
        cameraId: String,
        cameraLens: CameraLens,
        clientKeyInfo: ClientKeyInfo?,
    ): Single<MediaFrameQueue> =
        delegate.justSelf().flatMap {
            // A camera id unknown to the service gives null, which counts as not ready below.
            val device = findDevice(cameraId)
            // Side effect read by isReady; it is refreshed on every openStream, even if observing
            // the source later fails.
            streamActive = device?.isStreamReady() == true
            // A known, ready device passes true and an unknown id passes false; the resolved
            // config also becomes the value of quality.
            val config = QualityResolver.resolveQuality(cameraLens, device?.isStreamReady() == true, clientKeyInfo, null)
            channelConfig = config
            streamController.controller.observeLiveSource(cameraId, cameraLens, config)
        }

    override val quality: ClientKeyInfo?
        get() = channelConfig

    override val isStreaming: Boolean
        get() = !isPaused

    override fun openSession(
        cameraId: String,
        cameraLens: CameraLens,
        clientKeyInfo: ClientKeyInfo?,
    ): Single<StreamSession> =
        delegate.justSelf().flatMap {
            // Resolves quality exactly as openStream does but leaves streamActive and
            // channelConfig untouched, so isReady and quality keep describing the last live
            // stream.
            val device = findDevice(cameraId)
            val config =
                QualityResolver.resolveQuality(
                    cameraLens,
                    device?.isStreamReady() == true,
                    clientKeyInfo,
                    null,
                )
            streamController.sessionController.openSession(cameraId, cameraLens, config.channelId)
        }

    /**
     * Paused whenever the delegate reports offline; isStreaming is simply its inverse.
     */
    override val isPaused: Boolean
        get() = !delegate.isOnline

    override val isReady: Boolean
        get() = streamActive

    /**
     * Looks up the camera's msid and passes it to stopMediaStream; a false result errors the
     * Completable. With no media stream controller the check is skipped and the Completable still
     * completes.
     */
    override fun startStream(cameraId: String): Completable {
        return streamController.sessionController
            .fetchMsid(cameraId)
            .map { msid ->
                val controller = delegate.mediaStreamController
                if (controller != null && !controller.stopMediaStream(msid)) {
                    throw IllegalStateException("Unable to stop MediaStream Talkback!")
                }
                msid
            }.ignoreElement()
    }

    /**
     * Fetches the msid and sends it to the talkback endpoint. The msid returned by that request,
     * not the fetched one, goes to startMediaStream. A false result fails the Completable, and a
     * missing controller skips the check.
     */
    override fun stopStream(cameraId: String): Completable {
        return streamController.sessionController
            .fetchMsid(cameraId)
            .flatMap { msid ->
                delegate.request(
                    "api/tcp/talkback?source=ucore&camera=$cameraId&msId=${msid.msid}" +
                        "&${deviceSourceName}=$accessMode",
                    MediaStreamController.Msid::class.java,
                )
            }.map { msid ->
                val controller = delegate.mediaStreamController
                if (controller != null && !controller.startMediaStream(msid)) {
                    throw IllegalStateException("Unable to start MediaStream Talkback!")
                }
                msid
            }.ignoreElement()
    }

    override val eglContext: EglBase.Context
        get() = service.eglBase

    override fun getTalkBackSettings(camId: String): Single<TalkBackSettings> {
        return delegate.request(
            "$camerasPath/$camId/talkback?$deviceSourceName=$accessMode",
            TalkBackSettings::class.java,
        )
    }

    /**
     * Always true, and the function form below returns this same value.
     */
    override val useMediaStream: Boolean
        get() = true

    override fun useMediaStream(): Boolean = useMediaStream

    override fun openChannel(
        cameraId: String,
        cameraLens: CameraLens,
        channelId: Int,
    ): Single<StreamManager> {
        // Generated on every call and always handed to the mapped session, but sent to the server
        // only when the metrics flag is supported.
        val requestId = UUID.randomUUID().toString()
        // The builder encodes each value, and with no scheme set the string is the path plus
        // query: camera abc on channel 1 gives
        // livestream?camera=abc&lens=…&channel=1&type=ubv&sessionId=… followed by the source
        // parameter.
        val uri =
            Uri
                .Builder()
                .path("livestream")
                .appendQueryParameter("camera", cameraId)
                .appendQueryParameter("lens", cameraLens.lens.toString())
                .appendQueryParameter("channel", channelId.toString())
                .appendQueryParameter("type", "ubv")
                .appendQueryParameter("sessionId", LiveStreamController.sessionId())
                .appendQueryParameter(deviceSourceName, accessMode)
                .also { uri ->
                    uri.takeIf { FeatureFlag.LIVE_STREAM_METRICS.isSupported() }?.appendQueryParameter("requestId", requestId)
                }.build()
        // Each socket the request yields becomes a playback session carrying the same requestId.
        return delegate.requestModel(uri.toString()).map(SessionMapper(requestId))
    }

    override fun getMsid(
        cameraId: String,
        cameraLens: CameraLens,
        channelId: Int,
    ): Single<MediaStreamController.Msid> {
        // Needs the media stream controller's connectionId, so it errors the same way the
        // controller property does when none exists.
        return controller.flatMap {
            delegate.request(
                "api/tcp/livestream?source=ucore&channel=$channelId&lens=${cameraLens.lens}" +
                    "&connectionId=${it.connectionId}&camera=$cameraId&$deviceSourceName=$accessMode",
                MediaStreamController.Msid::class.java,
            )
        }
    }

    override fun configureTalkBack(
        cameraId: String,
        settings: TalkBackSettings,
    ): Single<Event> =
        delegate.requestModel("talkback?camera=$cameraId&$deviceSourceName=$accessMode")
            .map(TalkBackSessionMapper)

    /**
     * Maps a web socket from a talkback request into an event from a controller.
     */
    private object TalkBackSessionMapper : Function<DoorbellSignalingWebSocket, Event> {
        // Holds no state, so one shared instance serves every talkback request.
        override fun apply(webSocketManager: DoorbellSignalingWebSocket): Event {
            return SocketSink(webSocketManager)
        }
    }

    /**
     * Maps a web socket from a livestream request into a playback session.
     */
    private class SessionMapper(private val requestId: String) : Function<DoorbellSignalingWebSocket, StreamManager> {
        /**
         * Each instance binds one requestId, which is why openChannel creates a new mapper per
         * call.
         */
        override fun apply(webSocketManager: DoorbellSignalingWebSocket): StreamManager {
            return PlaybackSession(webSocketManager, requestId)
        }
    }

    /**
     * Find the provided device by its identifier.
     */
    fun findDevice(id: String): CameraInfo? {
        // A missing entry gives null.
        return service.getDeviceMap()[id]
    }
}
