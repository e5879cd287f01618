/*
 * Sets up a direct WebRTC connection for signaling and leaves the connection and channel join to
 * subclasses. prepareConnection subscribes to createConnection on the Rx io scheduler. On success
 * it calls the caller's initCall, logs the bundle and publishes it to connectionSubject, and the
 * final subscriber only logs the result. Errors are only logged, so this path never completes or
 * errors connectionSubject. The caller owns the returned Disposable and disposes it to cancel
 * pending work.
 */
package com.ui.access.cmpts.rtc.direct

import com.ui.access.cmpts.rtc.RtcEngineController
import logging.Logger
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import io.reactivex.rxjava3.functions.Consumer
import signaling.DoorbellSignalingWebSocket

abstract class DirectSignalingProvider {
    /**
     * Carries the connection client, whether the connection is direct, and its ICE servers, which
     * may be null.
     */
    data class WebrtcBundle(
        val client: Any,
        val direct: Boolean,
        val iceList: List<PeerConnection.IceServer>?
    )

    abstract val providerName: String
    abstract val eglBase: EglBase
    abstract fun createConnection(initParam: RtcEngineController.RtcInitParam): Single<WebrtcBundle>
    abstract fun joinChannel(
        bundle: WebrtcBundle,
        channel: String
    ): Single<DoorbellSignalingWebSocket>

    private val factoryLogger: Logger =
        LoggerFactory.getInstance().getLogger(RtcEngineController.logModule(), "RtcEngineFactory")

    /**
     * Replays the latest bundle to subscribers that arrive late, and each successful prepare
     * pushes a new one.
     */
    val connectionSubject: BehaviorSubject<WebrtcBundle> = BehaviorSubject.create()

    private class PrepareSuccessHandler(
        private val initCall: (WebrtcBundle) -> Unit,
        private val logger: Logger,
        private val provider: DirectSignalingProvider
    ) : Consumer<WebrtcBundle> {
        override fun accept(t: WebrtcBundle) = onPrepared(t)

        // initCall runs before the bundle is published, so connectionSubject subscribers only see
        // a bundle the caller has already set up. No observeOn follows, so this runs on the thread
        // the Single emits on.
        fun onPrepared(connection: WebrtcBundle) {
            initCall.invoke(connection)
            logger.debug("prepare $connection")
            provider.connectionSubject.onNext(connection)
        }

    }

    private class PrepareResultLogger(
        private val logger: Logger
    ) : Consumer<WebrtcBundle> {
        override fun accept(t: WebrtcBundle) = onResult(t)

        fun onResult(connection: WebrtcBundle) {
            logger.debug("signalingProvider.prepare result")
        }

    }

    private class PrepareErrorLogger(
        private val logger: Logger
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) = onError(t)

        fun onError(error: Throwable) {
            logger.error(error, "signalingProvider.prepare error")
        }
    }


    fun prepareConnection(
        initParam: RtcEngineController.RtcInitParam,
        logger: Logger,
        initCall: (bundle: WebrtcBundle) -> Unit
    ): Disposable {
        return createConnection(initParam)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSuccess(PrepareSuccessHandler(initCall, logger, this) )
            .subscribe(
                PrepareResultLogger(logger),
                PrepareErrorLogger(logger)
            )
    }
}
