/*
 * Prepares live streaming for a device through an access-type controller connection.
 * createLiveStreamClient gets the connection for ncaDeviceId and chooses a controller type from
 * the device's access version. It fetches a data client, wraps it as a UcoreConnection and then as
 * a LiveStreamManager. That manager receives a factory which reuses or creates the
 * StreamController stored as user data on the connection's client, so one client keeps one
 * StreamController. openChannel then opens doorbell signaling through the connection held inside
 * the LiveStreamManager.
 */
package rtc.protect

import access.UcoreConnection
import app.ServerHolder
import app.stream.CameraService
import app.stream.CameraStreamProvider
import app.stream.ControllerInitializer
import app.stream.LiveStreamManager
import app.stream.StreamController
import app.stream.VideoStreamClient
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.UidControllerClient
import logging.LoggerFactory
import app.stream.isCamera
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.ui.unifi.core.base.net.client.Connection as DataClientApi
import signaling.DoorbellSignalingWebSocket

class ProtectRtcController(private val ncaDeviceId: String, val rtcDevice: RtcDevice, val serviceImpl: CameraService, val serverHolder: ServerHolder) : ControllerInitializer() {
    private val logger = LoggerFactory.getInstance().getLogger("voip", "ProtectInitializer")

    /**
     * A StreamController already stored on the client is repointed to the new provider and reused.
     * Otherwise a new one is created and stored before it is returned, so the next call finds it.
     * User data of any other type is overwritten.
     */
    private fun getOrCreateStreamManager(streamProvider: CameraStreamProvider, service: CameraService, conn: UcoreConnection): StreamController {
        val cache = conn.client.userDataValue as? StreamController
        if (null != cache) {
            logger.log("use old StreamManager $cache")
            cache.switchProvider(streamProvider)
            return cache
        }

        val manager = StreamController(streamProvider, service)
        logger.log("create new StreamManager $manager")
        conn.client.setUserData(manager)

        return manager
    }

    override fun createLiveStreamClient(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback?): Single<CameraStreamProvider> {
        logger.log("prepareUCore enter-> $ncaDeviceId")
        // Any failure along this chain is also posted to initSubject as a console connection
        // error.
        return serverHolder.rtcConfig.getConnectionOb(ncaDeviceId, ControllerType.ACCESS).flatMap<CameraStreamProvider> {
            val type = getControllerType(rtcDevice, logger) { it.devicePeer.accessVersion() }
            it.getDataClient(type).map(ConnectionCreator(it)).map(ProxyStreamMapper(this@ProtectRtcController, type))
        }.doOnError { initSubject.postError(RuntimeException("Failed to connect to UOS console.")) }
    }

    override fun openChannel(liveStreamClient: CameraStreamProvider, channel: String?): Single<DoorbellSignalingWebSocket>? {
        // conn is null unless the client is a LiveStreamManager whose client is a UcoreConnection.
        val conn = (liveStreamClient as? LiveStreamManager)?.client as? UcoreConnection
        val client = conn?.client
        logger.log("openLiveConnection channel = $channel, device = $rtcDevice, conn = $conn, client = $client")

        // A missing connection or a null or empty channel yields null rather than an error Single.
        return if (null != conn && !channel.isNullOrEmpty()) {
            serverHolder.rtcConfig.getDoorbellSignalingWS(conn.client, channel)
        } else {
            null
        }
    }

    /**
     * Joins the controller client's host and direct flag with the fetched data client.
     */
    private class ConnectionCreator(private val client: UidControllerClient) : Function<DataClientApi.DataClient, UcoreConnection> {
        override fun apply(it: DataClientApi.DataClient): UcoreConnection {
            return UcoreConnection(client, client.host, client.isDirect, it)
        }
    }

    private class ProxyStreamMapper(private val outer: ProtectRtcController, private val type: ControllerType) : Function<UcoreConnection, LiveStreamManager> {
        override fun apply(t: UcoreConnection): LiveStreamManager {
            val videoClient = VideoStreamClient(t.client.deviceClient, t.dataClient, outer.serverHolder.gson)
            // Streams are proxied by access only when the device is a camera and the controller
            // type is ACCESS.
            val proxyByAccess = outer.rtcDevice.isCamera && type == ControllerType.ACCESS
            outer.logger.log("proxyByAccess $proxyByAccess")
            return LiveStreamManager(proxyByAccess, videoClient, outer.serviceImpl, StreamManagerProvider(outer, t), t)
        }

        /**
         * Passed to LiveStreamManager as its StreamController source. It binds the connection so
         * that getOrCreateStreamManager can cache on that connection's client.
         */
        private class StreamManagerProvider(private val outer: ProtectRtcController, private val conn: UcoreConnection) : (CameraStreamProvider) -> StreamController {
            override fun invoke(it: CameraStreamProvider): StreamController {
                return outer.getOrCreateStreamManager(it, outer.serviceImpl, conn)
            }

        }

    }
}
