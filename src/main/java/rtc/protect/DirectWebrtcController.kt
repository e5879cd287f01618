/*
 * Builds the direct WebRTC signaling setup for one device. createConnection gets the access
 * connection for ncaDeviceId, fetches ICE servers from cloud credentials, and packs the
 * connection, its direct flag and the ICE list into a WebrtcBundle. joinChannel later reads that
 * bundle's client back and opens the doorbell signaling websocket for a channel. Failures reach
 * callers through the returned Single, and some are also posted to the inherited
 * connectionSubject.
 */
package rtc.protect

import access.UcoreConnection
import account.ContextUtils
import app.ServerHolder
import com.google.gson.reflect.TypeToken
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.direct.DirectSignalingProvider
import com.ui.access.cmpts.rtc.direct.DirectSignalingProvider.WebrtcBundle
import com.ui.access.cmpts.rtc.direct.WebrtcUtils
import com.ui.rxcache.stategy.CacheStrategy
import com.ui.unifi.core.base.net.models.CloudCredentials
import com.raldero.core.CoreApp
import com.raldero.unifi.UnifiService
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import io.reactivex.rxjava3.functions.Function
import rxutil.RxSchedulers
import rxcache.RxCache
import rxcache.result.CacheResult
import signaling.DoorbellSignalingWebSocket
import java.util.Date
import java.util.concurrent.TimeUnit

class DirectWebrtcController(private val ncaDeviceId: String, private val serverHolder: ServerHolder) : DirectSignalingProvider() {
    private val logger = LoggerFactory.getInstance().getLogger("voip", "WebrtcInitializer")

    override val providerName: String get() {
        return ContextUtils.getNetworkSubtypeName(CoreApp.context)
    }

    override val eglBase: EglBase get() {
        return UnifiService.instance.getEglBase()
    }

    override fun createConnection(initParam: RtcEngineController.RtcInitParam): Single<WebrtcBundle> {
        logger.log("prepareUCore enter-> $ncaDeviceId")

        // The error is posted to connectionSubject and still travels down the Single. ICE servers
        // are fetched only after a connection exists.
        return serverHolder.rtcConfig.getAccessConnectionOb(ncaDeviceId).doOnError { connectionSubject.postError(RuntimeException("Failed to connect to UOS console.")) }.flatMap {
            logger.log("connection get $it")
            // refresh is false here, so cached credentials may be used. lastOrError keeps the last
            // emitted list: the first valid one, or the last invalid one if the source ends
            // without a valid one. It fails if nothing was emitted.
            fetchIceServers(it, false).lastOrError().map(DirectBundleFactory(it))
        }
    }

    override fun joinChannel(bundle: WebrtcBundle, channel: String): Single<DoorbellSignalingWebSocket> {
        // Only bundles whose client is a UcoreConnection, as built by DirectBundleFactory, can
        // open a websocket.
        val conn = bundle.client as? UcoreConnection ?: return Single.error(Throwable("openWebsocket client error"))

        // A null or empty channel fails immediately, without touching the network.
        return if (channel.isNullOrEmpty()) {
            Single.error(Throwable("error channel"))
        } else
            serverHolder.rtcConfig.getDoorbellSignalingWS(conn.client, channel).map(IdentityMapper)
    }

    /**
     * Credentials come from rtcConfig, are bridged between RxJava versions and subscribed on the
     * io scheduler. They then pass through RxCache under the key "prepareICE_". With refresh the
     * cache is skipped (OnlyRemote); otherwise the cached value is emitted before the remote one
     * (CacheAndRemote).
     */
    private fun fetchIceServers(connection: UcoreConnection, refresh: Boolean): Observable<List<PeerConnection.IceServer>> {
        logger.log("pullIce enter->$refresh")
        return RxSchedulers.fromCompat(RxSchedulers.toCompat(serverHolder.rtcConfig.getCloudCredentials(refresh)).map { it as CloudCredentials }.toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose<CacheResult<CloudCredentials>>(RxCache.getDefault().transformer("prepareICE_", object : TypeToken<CloudCredentials>() {}.type, if (refresh) CacheStrategy.OnlyRemote else CacheStrategy.CacheAndRemote)).takeUntil { it: CacheResult<CloudCredentials> ->
            val expTime = it.data.expiration - System.currentTimeMillis()
            // Credentials must stay valid for more than two minutes. Expiry in 5 minutes gives
            // 300000 > 120000, which is valid; expiry in 90 seconds gives 90000, which is not.
            val isValid = expTime > TimeUnit.MINUTES.toMillis(2)
            // An invalid result is still emitted; on a refresh it is also reported to
            // connectionSubject.
            if (!isValid && refresh) {
                connectionSubject.postError(RuntimeException("Failed to establish p2p connection."))
            }
            val source = it.source
            val minutesLeft = expTime / 1000 / 60
            val expiry = Date(it.data.expiration)
            logger.log("prepareICE get result isValid = $isValid /$source/$minutesLeft" + "min/$expiry")
            // takeUntil completes on the first valid result, so a valid cached credential ends the
            // stream before the remote one arrives.
            isValid
        }.map {
            // Every result that passes, including invalid ones emitted before a valid one, becomes
            // an ICE list built around the connection's local IP.
            WebrtcUtils.buildIceServers(connection.localIp, it.data, logger)
        }.doOnError { t ->
            if (refresh) {
                connectionSubject.postError(RuntimeException("Failed to establish p2p connection."))
            }
        })
    }

    /**
     * Pass-through mapper that keeps the websocket Single's type unchanged.
     */
    private object IdentityMapper : Function<DoorbellSignalingWebSocket, DoorbellSignalingWebSocket> {
        override fun apply(t: DoorbellSignalingWebSocket): DoorbellSignalingWebSocket = t
    }

    /**
     * Captures the connection so that the ICE list from fetchIceServers can be combined with it
     * and its direct flag.
     */
    private class DirectBundleFactory(private val conn: UcoreConnection) : Function<List<PeerConnection.IceServer>, WebrtcBundle> {
        override fun apply(t: List<PeerConnection.IceServer>): WebrtcBundle {
            return WebrtcBundle(conn, conn.direct, t)
        }
    }
}
