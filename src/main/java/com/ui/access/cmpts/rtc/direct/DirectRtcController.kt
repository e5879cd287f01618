/*
 * Runs a direct WebRTC call by linking a signaling client (AppRtcClient) to a peer connection
 * (PeerConnectionClient) and relaying events between them and the RtcCallback. Construction
 * creates both clients and starts the peer connection factory. The init block waits on
 * prepareConnection to initialise the peer with the frame sinks, the camera capturer and the ICE
 * servers. joinRoom then connects signaling for each bundle that connectionSubject emits, and the
 * offer/answer and ICE exchange runs through the two event objects. Errors, a remote hang-up, a
 * DTLS drop and detachCallback all end in the one-shot disconnect.
 */
package com.ui.access.cmpts.rtc.direct

import android.content.Context
import android.view.View
import rtcsupport.PeerConnectionEvents
import rtcsupport.SignalingEvents
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcEngineController.RtcInitParam
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.access.cmpts.rtc.direct.AppRtcClient.UaSignaling.TimeAction
import com.ui.access.cmpts.rtc.direct.AppRtcClient.UaSignaling.TimeStalker
import com.ui.access.cmpts.rtc.direct.WebrtcUtils.MediaConfig
import com.ui.access.cmpts.rtc.direct.utils.RtcTextureView
import logging.LoggerFactory
import org.webrtc.Camera2Enumerator
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * The initializer supplies the EGL context, the ICE list through prepareConnection and the
 * signaling bundles through connectionSubject.
 */
class DirectRtcController(
    context: Context,
    initParam: RtcInitParam,
    val gson: Gson,
    private val initializer: DirectSignalingProvider,
    callback: RtcCallback
) : RtcEngineController(context, initParam, callback) {

    /** log 输出 */
    override val logger = LoggerFactory.getInstance().getLogger(RtcEngineController.TAG, "WebRtcController")

    /** remote端 uid */
    private val REMOTE_UID = "REMOTE_UID"

    /**
     * Stays 0 until joinRoomInternal stamps it, so joinTimeText in log lines is based on 0 before
     * a join.
     */
    private var joinTimeMillis = 0L
    /**
     * Set on the first disconnect so teardown runs only once.
     */
    private var disconnectRequested = false

    /**
     * Collects the TimeAction entries added by putActionTime; it is sent to the signaling client
     * when the first frame renders.
     */
    val callStalker: TimeStalker = TimeStalker()

    /**
     * The microphone is disabled when the session is a side session.
     */
    private val defaultConfig: MediaConfig by lazy { MediaConfig(disableMic = initParam.sideSession) }

    /**
     * Remote frames reach this sink from the peer connection and are passed on to whatever view
     * createView attached.
     */
    private val remoteSink: ForwardingVideoSink by lazy { ForwardingVideoSink("remote") }

    private val localSink: ForwardingVideoSink by lazy { ForwardingVideoSink("local") }

    /**
     * Handles peer connection events by sending local SDP and ICE data out through the signaling
     * client and tearing the call down on failures.
     */
    private val peerObserver = object : PeerConnectionEvents {

        override fun onLocalDescription(description: SessionDescription?) {
            // The SDP type picks the signaling message: a local offer is sent as an offer,
            // anything else as an answer.
            val offerSdp = AppRtcClient.UaSignaling.isOffer(description)
            val type = description?.type?.name
            logger.info("onLocalDescription isOffer=$offerSdp,type=$type,$joinTimeText")
            if (offerSdp) {
                client?.sendOfferSdp(description)
            } else {
                client?.sendAnswerSdp(description)
            }
        }

        override fun onIceDisconnected() = logger.info("onIceDisconnected")

        override fun onPeerConnectionError(description: String) {
            reportError(description, "onPeerConnectionError")
        }

        override fun onPeerConnectionClosed() = logger.info("onPeerConnectionClosed")

        override fun onIceConnected() = logger.info("ICE connected,$joinTimeText")

        // Losing DTLS ends the whole call, not just the media.
        override fun onDtlsDisconnected() {
            logger.info("DTLS disconnected")
            disconnect("onDisconnected")
        }

        override fun onDtlsConnected() {
            logger.info("DTLS connected,$joinTimeText")
            val peer = peerConnection
            // A connection that completes after an error was reported is only logged and is not
            // announced as connected.
            if (peer != null && !errorReported) {
                peer.notifyConnected(true)
            } else {
                logger.error("Call is connected in closed or error state")
            }
        }

        override fun onDataChannel(dc: DataChannel) = dc.registerObserver(dataChannelObserver)

        override fun onIceCandidate(candidate: IceCandidate?) {
            client?.sendLocalIceCandidate(candidate)
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>?) {
            client?.sendLocalIceCandidateRemovals(candidates)
        }
    }

    /**
     * Guards reportError so only the first error, from either the peer or the signaling channel,
     * triggers a disconnect.
     */
    private var errorReported = false

    private val signalingListener = object : SignalingEvents {

        // Only false tears the call down; true just passes the flag on to the callback.
        override fun onSignalingEnable(enabled: Boolean) {
            logger.info("onSignalingEnable enter->$enabled")
            callback?.onMuteChanged(enabled)
            if (!enabled) {
                logger.info("onChannelClose enter -> Remote end hung up; dropping PeerConnection")
                disconnect("onChannelClose")
            }
        }

        override fun onRemoteIceCandidatesRemoved(candidates: Array<IceCandidate>?) {
            if (candidates == null) {
                logger.warn("onRemoteIceCandidatesRemoved but null");
                return
            }

            val peer = peerConnection
            if (peer == null) {
                logger.info("Received ICE candidate removals for a non-initialized peer connection.")
                return
            }
            peer.removeIceCandidates(candidates)
        }

        override fun onConnectedToRoom(params: SignalingEvents.ConnectedParams) {
            logger.info("onConnectedToRoom enter -> $joinTimeText")
            // The initiator creates the offer. The other side must already hold the remote offer
            // in params.sdp, apply it, then answer. A null sdp only logs and no answer is made.
            if (params.isInitiator) {
                logger.warn("Creating OFFER...");
                peerConnection?.createOffer()
            } else {
                if (params.sdp != null) {
                    peerConnection?.setRemoteDescription(params.sdp)
                    logger.warn("Creating ANSWER...");
                    peerConnection?.createAnswer()
                    callback?.onTokenReceived(getRemoteUid())
                } else {
                    logger.warn("onConnectedToRoom but sdp is error")
                }
            }
        }

        override fun onChannelError(description: String) {
            reportError(description, "onChannelError")
        }

        // Applies any remote SDP, but creates an answer only for an offer, since a remote answer
        // just completes our own offer.
        override fun onRemoteDescription(sdp: SessionDescription) {
            val offerSdp = AppRtcClient.UaSignaling.isOffer(sdp)
            logger.info("onRemoteDescription enter isOffer=$offerSdp,type=${sdp.type.name},$joinTimeText")
            val peer = peerConnection
            if (peer == null) {
                logger.info("Received remote SDP for non-initilized peer connection.")
                return
            }
            peer.setRemoteDescription(sdp)
            if (offerSdp) {
                logger.info("Creating ANSWER...")
                peerConnection?.createAnswer()
            }
            callback?.onTokenReceived(getRemoteUid())
        }

        override fun onRoomFull() {
            callback?.onMessage("ERROR_ROOM_FULL")
        }

        override fun onRemoteIceCandidate(candidate: IceCandidate?) {
            logger.info("onRemoteIceCandidate $candidate")
            // A null candidate, or one that arrives before the peer exists or after disconnect
            // cleared it, is dropped with a warning.
            if (candidate == null) {
                logger.warn("onRemoteIceCandidate but null")
                return
            }
            val peer = peerConnection
            if (peer == null) {
                logger.warn("Received ICE candidate for a non-initialized peer connection.")
                return
            }
            peer.addIceCandidate(candidate)
        }
    }

    private val dataChannelObserver = object : DataChannel.Observer {
        override fun onBufferedAmountChange(amount: Long) =
            logger.info("onBufferedAmountChange -> Data channel buffered amount changed:")


        override fun onStateChange() {
            // The state is read from the peer connection's own channel. Only OPEN marks the
            // channel ready and flushes queued messages, and other states change nothing.
            val newState = peerConnection?.dataChannel?.state()
            logger.info("onStateChange -> Data channel state changed: $newState")
            if (newState == DataChannel.State.OPEN) {
                dataChannelReady = true
                flushPendingMessages()
            }
        }

        override fun onMessage(buffer: DataChannel.Buffer) {
            logger.info("onMessage $buffer")
            // Copies the bytes left in the buffer into an array before handling them. Any
            // exception is logged and the message is lost.
            runCatching {
                val data = buffer.data
                val bytes = ByteArray(data.remaining())
                data.get(bytes)
                handleExtraMsgBuffer(bytes)
            }.onFailure {
                logger.error("onMessage", it)
            }
        }
    }

    /**
     * The view created by createView, kept so disconnect can release it.
     */
    private var videoSink: VideoSink? = null

    /**
     * Kotlin runs property initializers in order, so the listener objects above must be declared
     * before these clients that capture them.
     */
    private var client: AppRtcClient? =
        AppRtcClient(gson, initializer, this, signalingListener)

    private var peerConnection: PeerConnectionClient? =
        PeerConnectionClient(context, initializer.eglBase, defaultConfig, peerObserver, gson)

    private var joinDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    private var roomDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    private val rendererEvents: RendererCommon.RendererEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            logger.warn("RendererCommon.RendererEvents -> onFirstFrameRendered")
            putActionTime("firstFrame")
            client?.reportTimeStalker(callStalker)
            callback?.onHangUp()
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            val view = videoSink as? View
            logger.info("RendererCommon.RendererEvents -> ${videoWidth}x${videoHeight}/$rotation,parent=${view?.parent}")
            if (view == null) {
                logger.warn("remoteRenderer is null")
            }
        }
    }

    init {
        logger.info("init $this, main thread ${WebrtcUtils.isMainThread()}")
        // Create peer connection factory.
        val options = PeerConnectionFactory.Options()
        // Default factory options. The peer itself is initialised only when prepareConnection
        // delivers its result.
        peerConnection?.createFactoryAsync(options, initParam.audioCallback)
        joinDisposable = initializer.prepareConnection(initParam, logger) {
            // A missing ICE list becomes an empty list, so the peer is still initialised.
            val iceList = it.iceList ?: emptyList()
            logger.info("ice list = ${iceList.size}")
            logger.info(gson.toJson(iceList))
            peerConnection?.initialize(
                this.localSink,
                this.remoteSink,
                createCapturer(),
                iceList
            )
        }

    }

    override fun getRtcEngine(): RtcProvider {
        return RtcProvider.WEBRTC
    }

    /**
     * A blank processInput is replaced by the side of the call, and a null time by the current
     * time. For example, putActionTime("firstFrame", afterAck = true, null, null) stores
     * TimeAction("firstFrame", now, "answer").
     */
    override fun putActionTime(
        action: String,
        afterAck: Boolean,
        processInput: String?,
        time: Long?
    ) {
        var processInput = processInput
        if (processInput.isNullOrEmpty()) {
            processInput = if (afterAck) "answer" else "call"
        }
        val timeAction = TimeAction(action, time ?: System.currentTimeMillis(), processInput)
        logger.info(action)
        callStalker.data.add(timeAction)
    }


    private val joinTimeText: String
        get() = WebrtcUtils.formatElapsedTime(joinTimeMillis)


    fun getRemoteUid(): String {
        return REMOTE_UID
    }

    override fun setLocalAudioMuted(enabled: Boolean) {
        logger.info("setLocalAudio $enabled")
        initParam.enableLocalAudio = enabled
        peerConnection?.setAudioEnabled(enabled)
        callback?.onVideoChanged(enabled)
    }

    override fun setRemoteAudioMuted(enabled: Boolean) {
        logger.info("setRemoteAudio $enabled, $peerConnection")
        initParam.enableRemoteAudio = enabled
        callback?.onStatusChanged(REMOTE_UID, enabled)
        peerConnection?.setRemoteAudioEnabled(enabled)
    }

    /**
     * isCorp true maps to SCALE_ASPECT_FILL and false to SCALE_ASPECT_FIT. Views of any other type
     * are left unchanged.
     */
    override fun bindView(view: View, isCorp: Boolean) {
        val scalingType = scalingTypeFor(isCorp)
        if (view is RtcTextureView) {
            view.videoScaleType = scalingType
        }

        if (view is SurfaceViewRenderer) {
            view.setScalingType(scalingType)
        }
    }


    /**
     * Both subscriptions are disposed before disconnect, so no late bundle or prepareConnection
     * result touches the cleared clients.
     */
    override fun detachCallback() {
        logger.info("release enter->")
        joinDisposable?.dispose()
        roomDisposable?.dispose()
        disconnect("controller release")
    }

    /**
     * The view shares the EGL context from the initializer and reports render events to
     * rendererEvents.
     */
    override fun createView(isCorp: Boolean): View {
        logger.info("main thread ${WebrtcUtils.isMainThread()}")
        val view = RtcTextureView(context)
        val baseContext = initializer.eglBase.eglBaseContext
        view.init(baseContext, rendererEvents)
        view.videoScaleType = scalingTypeFor(isCorp)
        view.mirror = false
        videoSink = view
        // Routes remote frames to this view. A later call replaces the previous target.
        remoteSink.setSink(view)
        return view
    }


    /**
     * Idempotent: any call after the first only logs.
     */
    private fun disconnect(reason: String) {
        logger.info("disconnect from $reason")
        if (disconnectRequested) {
            logger.info("ignore disconnect func because disconnect has invoke")
            return
        }
        disconnectRequested = true
        // The callback hears onClosed once and is then cleared, so later events no longer reach
        // the caller.
        callback?.onClosed()
        callback = null
        // Detaching the sinks first means frames still arriving during teardown are dropped
        // instead of going to a released view.
        remoteSink.setSink(null)
        localSink.setSink(null)
        client?.disconnectFromRoom()
        client = null
        (videoSink as? SurfaceViewRenderer)?.release()
        videoSink = null
        peerConnection?.closeAsync()
        peerConnection = null
    }


    /**
     * Shared by bindView and createView so both map isCorp the same way.
     */
    private fun scalingTypeFor(isCorp: Boolean): RendererCommon.ScalingType {
        return if (isCorp) {
            RendererCommon.ScalingType.SCALE_ASPECT_FILL
        } else RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }

    override fun sendMessage(msg: String) {
        peerConnection?.sendData(msg)
    }

    /**
     * The frame lock lets setSink swap or clear the target without racing a frame being delivered.
     */
    inner class ForwardingVideoSink(private val name: String) : VideoSink {
        private var frameCount = -1

        //播放器
        private var sink: VideoSink? = null

        @Synchronized
        fun setSink(target: VideoSink?) {
            sink = target
        }

        @Synchronized
        override fun onFrame(frame: VideoFrame) {
            // -1 marks "no frame yet", so the first-frame warning is logged once per sink.
            if (frameCount == -1) {
                logger.warn("first frame enter")
            }
            // Wraps the counter so it cannot overflow: frame 10,001 sets it back to 0, never to
            // -1, so the warning does not repeat.
            if (++frameCount > 10_000) {
                frameCount = 0
            }
            sink?.onFrame(frame)
        }
    }


    /**
     * Returns null when video is disabled or no front camera is found, and the peer is then
     * initialised without a capturer.
     */
    private fun createCapturer(): VideoCapturer? {
        if (!defaultConfig.isVideoEnabled) {
            return null
        }
        val enumerator = Camera2Enumerator(context)
        val videoCapture = WebrtcUtils.findFrontCamera(enumerator, logger)
        if (videoCapture == null) {
            logger.warn("create videoCapture failed")
        }
        return videoCapture
    }

    /**
     * Runs on an io-scheduler thread for each bundle that connectionSubject emits.
     */
    private fun joinRoomInternal(bundle: DirectSignalingProvider.WebrtcBundle, roomId: String?) {
        logger.info("joinRoomInternal enter $roomId")
        val rClient = this.client
        if (rClient == null) {
            logger.warn("AppRTC client is not allocated for a call.")
            return
        }

        // Stamped before connecting so later log lines show time elapsed since this join.
        joinTimeMillis = System.currentTimeMillis()
        // A null room id is sent as an empty string.
        rClient.connectToRoom(bundle, roomId ?: "")
        logger.info("Starting the audio manager...")
        // Reapplies the stored audio flags to the peer connection as the call starts.
        setLocalAudioMuted(initParam.enableLocalAudio)
        setRemoteAudioMuted(initParam.enableRemoteAudio)
    }

    /**
     * 加入房间
     *
     */
    override fun joinRoom(roomId: String?, extra: String?) {
        logger.info("joinRoom enter $roomId")
        callback?.onRinging()
        // Each emitted bundle triggers a join, and an error in the stream is passed to
        // callback.onError.
        roomDisposable = initializer.connectionSubject
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnNext {
                joinRoomInternal(it, roomId)
            }
            .subscribe({
                logger.info("joinRoom onSubscribe")
            }, {
                callback?.onError(it)
                logger.error(it, "joinRoom sub error")
            })
    }

    private fun reportError(description: String, from: String) {
        // Reports only once, then ends the call through the shared disconnect path.
        if (!errorReported) {
            errorReported = true
            logger.warn("reportError->from=$from,description=$description")
            disconnect("disconnectWithErrorMessage")
        }
    }
}
