/*
 * Telecom entry point for incoming calls: it reads a session id from the request, looks that
 * session up on the running RtcService and starts the ring activity for it. Every path returns
 * null, so the call screen is reached only through the ring intent.
 */
package com.ui.rtc.ui.rtc.ring

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import androidx.annotation.Keep
import com.ui.rtc.ui.rtc.RtcService
import logging.LoggerFactory

@Keep
class VoipConnectionService : ConnectionService() {
    private val logger = LoggerFactory.getInstance().createLogger("voip", "VoipConnectionService")

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection? {
        // The id is the "mavericks:arg" string in the request extras; a missing request, extras
        // bundle or key gives null, and the method returns before any lookup.
        val sessionId = request?.extras?.getString("mavericks:arg")
        logger.info("onCreateIncomingConnection $sessionId / $connectionManagerPhoneAccount $request")
        // requireService runs first, and an id with no matching session also ends with null and no
        // activity start.
        val session = RtcService.requireService().findSession(sessionId ?: return null) ?: return null
        startActivity(RtcService.createRingIntent(baseContext, session))
        return null
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        logger.info("onCreateIncomingConnectionFailed  / $connectionManagerPhoneAccount $request")
    }

}
