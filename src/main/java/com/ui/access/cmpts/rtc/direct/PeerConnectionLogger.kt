/*
 * Errors and warnings are always written and LS_NONE lines never are. Every other severity is
 * written only while PeerConnectionClient tracing is enabled, and each line is prefixed with its
 * WebRTC tag.
 */
package com.ui.access.cmpts.rtc.direct

import com.ui.access.cmpts.rtc.RtcEngineController
import logging.LoggerFactory
import org.webrtc.Loggable
import org.webrtc.Logging

/** Passes the WebRTC engine's log lines of [client]'s calls into the app's log. */
class PeerConnectionLogger(private val client: PeerConnectionClient) : Loggable {
    /**
     * Logged under the RTC module, with WebRTC as the source.
     */
    private val logger = LoggerFactory.getInstance().getLogger(RtcEngineController.logModule(), "WebRTC")

    override fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {
        when (severity) {
            Logging.Severity.LS_ERROR -> logger.error("$tag: $message")
            Logging.Severity.LS_WARNING -> logger.warn("$tag: $message")
            Logging.Severity.LS_NONE -> Unit
            else -> if (PeerConnectionClient.isTracingEnabled()) logger.info("$tag: $message")
        }
    }
}
