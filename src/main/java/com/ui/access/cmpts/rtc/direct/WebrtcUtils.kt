/*
 * Provides stateless helpers for a WebRTC call: picking a capture camera, holding media settings,
 * building timing text for logs, checking for the main thread and assembling ICE servers.
 * buildIceServers turns a client address and cloud credentials into the server list for a peer
 * connection, with the local entry first.
 */
package com.ui.access.cmpts.rtc.direct

import android.os.Looper
import com.ui.unifi.core.base.net.models.CloudCredentials
import java.util.Date
import logging.Logger
import netutil.isPrivateAddress
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.VideoCapturer

object WebrtcUtils {
    /**
     * The defaults give VP8 video with hardware acceleration, opus audio and an open mic.
     * audioCodec may be null.
     */
    class MediaConfig(
        val videoEnable: Boolean = true,
        val videoCodec: String = "VP8",
        val videoCodecHwAcceleration: Boolean = true,
        val audioCodec: String? = "opus",
        val disableMic: Boolean = false,
        val dataChannelParameters: DataChannel.Init = DataChannel.Init(),
    ) {
        // The names the engine reads these settings by.
        val isVideoEnabled: Boolean get() = videoEnable
        val videoCallEnabled: Boolean get() = videoEnable
        val isVideoCodecHwAcceleration: Boolean get() = videoCodecHwAcceleration
        val isDisableMic: Boolean get() = disableMic
    }

    /**
     * Makes two passes over the device names. The first pass returns the first front-facing camera
     * whose capturer is created, and the second returns the first other camera. For names back0
     * and front1 it returns front1's capturer. With only back0 it returns back0's, and with no
     * names it returns null.
     */
    fun findFrontCamera(enumerator: CameraEnumerator, logger: Logger): VideoCapturer? {
        logger.debug("Looking for front facing cameras.")
        val deviceNames: Array<String>? = enumerator.deviceNames

        if (deviceNames != null) {
            for (deviceName in deviceNames) {
                var videoCapturer: CameraVideoCapturer? = null
                if (enumerator.isFrontFacing(deviceName)) {
                    videoCapturer = enumerator.createCapturer(deviceName, null)
                }
                if (videoCapturer != null) {
                    logger.debug("find front camera $videoCapturer")

                    return videoCapturer
                }
            }
        }
        // No front camera found: fall back to the first other camera
        val otherDeviceNames: Array<String>? = enumerator.deviceNames
        if (otherDeviceNames != null) {
            for (deviceName in otherDeviceNames) {
                var videoCapturer: CameraVideoCapturer? = null
                if (!enumerator.isFrontFacing(deviceName)) {
                    videoCapturer = enumerator.createCapturer(deviceName, null)
                }
                if (videoCapturer != null) {

                    return videoCapturer
                }
            }
        }

        return null
    }

    fun Long.formatElapsedTime(): String {
        // A start time of now minus 250 ms gives time=250ms, and a start time in the future gives
        // a negative count.
        return "time=${System.currentTimeMillis() - this}ms"
    }

    fun Long.elapsedMillis2Message(): String = formatElapsedTime()

    /**
     * The extension and this function would both compile to formatElapsedTime(long) on the JVM, so
     * this one is renamed.
     */
    @JvmName("formatElapsedTimeOf")
    fun formatElapsedTime(startMillis: Long): String = startMillis.formatElapsedTime()

    /**
     * Compares the thread id of the main looper with the caller's thread id.
     */
    fun isMainThread():Boolean = Looper.getMainLooper().thread.id == Thread.currentThread().id

    fun buildIceServers(
        clientIp: String?,
        cloudCredentials: CloudCredentials?,
        logger: Logger
    ): List<PeerConnection.IceServer> {
        val iceServers = ArrayList<PeerConnection.IceServer>()
        // The device's own TURN relay, on port 12478 over TCP, is added only when the client
        // address is non-empty and private.
        if (!clientIp.isNullOrEmpty() && clientIp.isPrivateAddress()) {
            val hostIceServer =
                PeerConnection.IceServer.builder("turn:${clientIp}:12478?transport=tcp")
                    .setUsername("TURN_USERNAME")
                    .setPassword("TURN_PASSWORD")
                    .createIceServer()
            iceServers.addAll(
                listOf(
                    hostIceServer
                )
            )
        }
        // If the credentials or their expiration are missing, this logs the date of epoch zero.
        logger.debug("$clientIp, expire ${Date(cloudCredentials?.expiration ?: 0L)}")


        // Cloud TURN entries go after the host entry. When neither applies, the returned list is
        // empty.
        val turnCredentials = cloudCredentials?.turnCredentials
        if (turnCredentials != null) {
            val iceServer =
                PeerConnection.IceServer.builder(turnCredentials.turnUris)
                    .setUsername(turnCredentials.username)
                    .setPassword(turnCredentials.password)
                    .createIceServer()

            iceServers.addAll(
                listOf(
                    iceServer
                )
            )
        }

        return iceServers
    }


}
