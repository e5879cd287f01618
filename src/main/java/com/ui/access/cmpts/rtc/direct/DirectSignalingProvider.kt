package com.ui.access.cmpts.rtc.direct

import com.ui.access.cmpts.rtc.RtcEngineController
import logging.Logger
import logging.LoggerFactory
import nm.u_2
import om.b_2
import on.a_2
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import rm.f_2
import signaling.DoorbellSignalingWebSocket

abstract class DirectSignalingProvider {
    data class WebrtcBundle(
        val client: Any,
        val direct: Boolean,
        val iceList: List<PeerConnection.IceServer>?
    )

    abstract val providerName: String
    abstract val eglBase: EglBase
    abstract fun createConnection(initParam: RtcEngineController.RtcInitParam): u_2<WebrtcBundle>
    abstract fun joinChannel(
        bundle: WebrtcBundle,
        channel: String
    ): u_2<DoorbellSignalingWebSocket>

    private val factoryLogger: Logger =
        LoggerFactory.getInstance().getLogger(RtcEngineController.logModule(), "RtcEngineFactory")

    /**
     * Receives every bundle prepared through prepareConnection, and only after that call's
     * initCall has run.
     */
    val connectionSubject: a_2<WebrtcBundle> = a_2.c0()

    private class PrepareSuccessHandler(
        private val initCall: (WebrtcBundle) -> Unit,
        private val logger: Logger,
        private val provider: DirectSignalingProvider
    ) : f_2<WebrtcBundle> {
        override fun accept(t: WebrtcBundle) = onPrepared(t)

        // Order matters: initCall sees the bundle before it is logged and before connectionSubject
        // subscribers receive it.
        fun onPrepared(connection: WebrtcBundle) {
            initCall.invoke(connection)
            logger.debug("prepare $connection")
            provider.connectionSubject.d(connection)
        }

    }

    private class PrepareResultLogger(
        private val logger: Logger
    ) : f_2<WebrtcBundle> {
        override fun accept(t: WebrtcBundle) = onResult(t)

        fun onResult(connection: WebrtcBundle) {
            logger.debug("signalingProvider.prepare result")
        }

    }

    private class PrepareErrorLogger(
        private val logger: Logger
    ) : f_2<Throwable> {
        override fun accept(t: Throwable) = onError(t)

        fun onError(error: Throwable) {
            logger.error(error, "signalingProvider.prepare error")
        }
    }


    /**
     * Chains the bundle from createConnection through PrepareSuccessHandler, then the result and
     * error loggers. initCall is the caller's hook on the new bundle.
     */
    fun prepareConnection(
        initParam: RtcEngineController.RtcInitParam,
        logger: Logger,
        initCall: (bundle: WebrtcBundle) -> Unit
    ): b_2 {
        return createConnection(initParam)
            .K(nn.a_2.d())
            .p(PrepareSuccessHandler(initCall, logger, this) )
            .I(
                PrepareResultLogger(logger),
                PrepareErrorLogger(logger)
            )
    }
}
