/*
 * Wraps a WebRTC peer connection for one call. It builds the factory with an audio device module
 * and video codec factories, then creates the connection with local audio and video tracks and a
 * data channel. It drives offer and answer through a shared SDP observer and holds remote ICE
 * candidates until the descriptions are in place. Every public entry point posts its work to one
 * single-thread executor, so fields change in submission order, and callers must submit
 * createPeerConnectionFactory, then initialize, then createOffer or setRemoteDescription plus
 * createAnswer. Library callbacks and a stats timer report through the PeerConnectionEvents
 * listener, and any error latches isError, which turns later operations into no-ops.
 */
package com.ui.access.cmpts.rtc.direct

import android.content.Context
import android.media.AudioManager
import rtcsupport.DebugRecorder
import rtcsupport.EventLog
import rtcsupport.PeerConnectionEvents
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.AudioSampleProcessor
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.direct.WebrtcUtils.elapsedMillis2Message
import logging.LoggerFactory
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Peer connection client implementation.
 *
 *
 * Peer connection work is routed to a single-thread executor.
 */
class PeerConnectionClient(
    private val context: Context,
    private val eglBase: EglBase,
    private val parameters: WebrtcUtils.MediaConfig,
    private val events: PeerConnectionEvents,
    private val gson: Gson
) {

    /**
     * Local microphone track. Its enabled state follows audioEnabled, which may be written before
     * the track exists and is applied when createAudioTrack runs.
     */
    private var localAudioTrack: AudioTrack? = null
    /**
     * Remote audio track, found either on a transceiver receiver or in onAddStream.
     * setRemoteAudioEnabled reapplies remoteAudioEnabled to whichever track is current.
     */
    private var remoteAudioTrack: AudioTrack? = null
    /**
     * Channel created locally with the label client-data. It can be read from outside but is only
     * assigned on the executor and cleared in close.
     */
    var dataChannel: DataChannel? = null
        private set

    private var factory: PeerConnectionFactory? = null
    private var peerConnection: PeerConnection? = null
    private var audioSource: AudioSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    /**
     * Latched by reportErrorInternal inside an executor task; once set, candidate, SDP and stats
     * work is skipped. Only createFactory clears it.
     */
    private var isError = false
    private var localSink: VideoSink? = null
    private var remoteSinks: List<VideoSink>? = null
    /**
     * Non-null means remote candidates are buffered rather than applied. It is created empty with
     * the connection and set to null by drainQueuedCandidates once the right description is
     * applied; after that, candidates go straight to the connection.
     */
    private var queuedRemoteCandidates: MutableList<IceCandidate>? = null
    /**
     * Selects the branch taken in SdpObserverImpl.onSetSuccess: true after createOffer, false
     * after createAnswer or a fresh connection.
     */
    private var isInitiator = false
    /**
     * Set at most once. A second onCreateSuccess is reported as an error, so each client instance
     * produces a single local description.
     */
    private var localSdp: SessionDescription? = null // either offer or answer SDP
    private var videoCapturer: VideoCapturer? = null
    private var localVideoTrack: VideoTrack? = null
    private var remoteVideoTrack: VideoTrack? = null
    private val logger = LoggerFactory.getInstance().getLogger(RtcEngineController.logModule(), "PeerConnectionClient")


    /**
     * Desired on/off states are kept apart from the tracks, so a value set before a track exists
     * is applied when the track is created or found.
     */
    private var remoteVideoEnabled = true
    private var audioEnabled = true
    private var remoteAudioEnabled = true

    // Single thread used for all peer connection API calls.
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Fires stats requests from its own thread. Once cancelled by enableStatsEvents(false) or
     * close, java.util.Timer rejects any further schedule.
     */
    private val statsTimer = Timer()
    /**
     * One observer of each kind serves every call on the connection; their callbacks arrive on
     * WebRTC threads.
     */
    private val pcObserver = PeerConnectionObserver()
    private val sdpObserver = SdpObserverImpl()

    /**
     * Empty constraints, so the audio source is created with the library defaults.
     */
    private val audioConstraints: MediaConstraints by lazy {
        MediaConstraints()
    }
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Used for both offers and answers. Audio is always requested; video only when
     * parameters.videoCallEnabled is true.
     */
    private val sdpConstraints: MediaConstraints by lazy {
        MediaConstraints().apply {
            mandatory.add(
                MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
            )
            mandatory.add(
                MediaConstraints.KeyValuePair(
                    "OfferToReceiveVideo",
                    if (parameters.videoCallEnabled) "true" else "false"
                )
            )
        }
    }

    private val eventLog: EventLog by lazy {
        EventLog()
    }

    /**
     * Created on first use. init starts it on the executor, stats are recorded into it, and close
     * writes the event log dump to it before stopping it.
     */
    private val debugRecorder: DebugRecorder by lazy {
        DebugRecorder(context)
    }

    init {
        logger.info("PeerConnectionClient init")

        // Queued before anything a caller can submit, so the process-wide
        // PeerConnectionFactory.initialize and the recorder start run ahead of any factory or
        // connection task.
        executor.execute {
            logger.info("Initialize WebRTC. Field trials:")
            debugRecorder.start()

            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                    .setEnableInternalTracer(true)
                    .setInjectableLogger(
                        PeerConnectionLogger(this),
                        Logging.Severity.LS_VERBOSE
                    )
                    .createInitializationOptions()
            )
        }
    }

    /**
     * Builds the Java audio device module with callbacks that only log record and playout errors
     * and state changes. When audioCallback is given, each captured microphone buffer is also
     * handed to it as raw PCM, together with its format, channel count and sample rate.
     */
    private fun createAudioDeviceModule(audioCallback: AudioSampleProcessor?): AudioDeviceModule {
        // Set audio record error callbacks.
        val audioRecordErrorCallback = object :
            JavaAudioDeviceModule.AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                logger.error("onWebRtcAudioRecordInitError: $errorMessage")
            }

            override fun onWebRtcAudioRecordStartError(
                errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode, errorMessage: String
            ) {
                logger.error("onWebRtcAudioRecordStartError: $errorCode. $errorMessage")
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                logger.error("onWebRtcAudioRecordError: $errorMessage")
            }
        }

        // Set audio track error callbacks.
        val audioTrackErrorCallback = object :
            JavaAudioDeviceModule.AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                logger.error("onWebRtcAudioTrackInitError: $errorMessage")
            }

            override fun onWebRtcAudioTrackStartError(
                errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode, errorMessage: String
            ) {
                logger.error("onWebRtcAudioTrackStartError: $errorCode. $errorMessage")
            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                logger.error("onWebRtcAudioTrackError: $errorMessage")
            }
        }

        // Null when no processor is passed; the builder then gets no samples callback.
        val samplesReadyCallback = audioCallback?.let {
            JavaAudioDeviceModule.SamplesReadyCallback { samples ->
                it.onPcmData(samples.audioFormat, samples.channelCount, samples.sampleRate, samples.data )
            }
        }

        val audioRecordStateCallback = object : JavaAudioDeviceModule.AudioRecordStateCallback {
            override fun onWebRtcAudioRecordStart() {
                logger.info("Audio recording starts")
            }

            override fun onWebRtcAudioRecordStop() {
                logger.info("Audio recording stops")
            }
        }

        val audioTrackStateCallback = object : JavaAudioDeviceModule.AudioTrackStateCallback {
            override fun onWebRtcAudioTrackStart() {
                logger.info("Audio playout starts")
            }

            override fun onWebRtcAudioTrackStop() {
                logger.info("Audio playout stops")
            }
        }

        return JavaAudioDeviceModule.builder(context)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)
            .setSamplesReadyCallback(samplesReadyCallback)
            .setAudioTrackErrorCallback(audioTrackErrorCallback)
            .setAudioRecordStateCallback(audioRecordStateCallback)
            .setAudioTrackStateCallback(audioTrackStateCallback)
            .createAudioDeviceModule()
    }

    /**
     * Runs on the executor. It clears isError so the new factory starts without a latched error,
     * then picks either hardware codec factories bound to the shared EGL context or software-only
     * ones, according to parameters.isVideoCodecHwAcceleration.
     */
    private fun createFactory(options: PeerConnectionFactory.Options?, audioCallback: AudioSampleProcessor?) {
        isError = false

        // Create peer connection factory.
        val adm = createAudioDeviceModule(audioCallback)

        options?.let { logger.info("Factory networkIgnoreMask option: ${it.networkIgnoreMask}") }
        // Exact string match: only the value "H264 High" turns the high profile on; any other
        // codec name leaves it off.
        val enableH264HighProfile = "H264 High" == parameters.videoCodec
        val encoderFactory: VideoEncoderFactory
        val decoderFactory: VideoDecoderFactory
        if (parameters.isVideoCodecHwAcceleration) {
            // The second argument enables the Intel VP8 encoder in the library's default encoder
            // factory.
            encoderFactory = DefaultVideoEncoderFactory(
                eglBase.eglBaseContext,
                true,
                enableH264HighProfile
            )
            decoderFactory = DefaultVideoDecoderFactory(eglBase.eglBaseContext)
        } else {
            encoderFactory = SoftwareVideoEncoderFactory()
            decoderFactory = SoftwareVideoDecoderFactory()
        }

        factory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(adm)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
        logger.info("Peer connection factory created.")
        // By this point the factory holds its own reference to the module; this drops the local
        // one.
        adm.release()
    }

    fun createPeerConnectionFactory(options: PeerConnectionFactory.Options?, audioCallback: AudioSampleProcessor?) {
        // The check runs on the caller's thread against the factory as it is at call time and
        // throws IllegalStateException if one exists. The build itself is queued, so factory stays
        // null until the executor reaches the task.
        check(factory == null) { "PeerConnectionFactory has already been constructed" }
        executor.execute {
            createFactory(options, audioCallback)
        }
    }

    fun createFactoryAsync(options: PeerConnectionFactory.Options?, audioCallback: AudioSampleProcessor?) =
        createPeerConnectionFactory(options, audioCallback)

    fun addIceCandidate(candidate: IceCandidate) = addRemoteIceCandidate(candidate)

    /** The call is connected (true): statistics are collected from now on; false stops them. */
    fun notifyConnected(connected: Boolean) = enableStatsEvents(connected)

    /**
     * Does nothing when there is no connection yet or an error is latched, so candidates sent
     * before initialize has run are dropped. While the buffer exists, each candidate waits there
     * in arrival order until drainQueuedCandidates applies it.
     */
    fun addRemoteIceCandidate(candidate: IceCandidate) {
        executor.execute {
            peerConnection.takeIf { !isError }?.also {
                // Queue the candidate until the remote description is handled.
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates?.add(candidate)
                } else {
                    it.addIceCandidate(candidate)
                }
            }
        }
    }

    fun removeIceCandidates(candidates: Array<IceCandidate>?) {
        executor.execute {
            if (peerConnection == null || isError) {
                // Draining first keeps a removal from reaching the connection ahead of a buffered
                // add it refers to. A null array is passed through unchanged.
                return@execute
            }

            // Drain the queued remote candidates if there is any so that
            // they are processed in the proper order.
            drainQueuedCandidates()
            peerConnection?.removeIceCandidates(candidates)
        }
    }


    /**
     * Sends the string's UTF-8 bytes, which is Kotlin's toByteArray default, flagged as binary.
     * Nothing is sent when no data channel exists, and any exception is dropped without logging.
     */
    fun sendData(msg: String) {
        executor.execute {
            runCatching {
                msg.toByteArray().let {
                    val byteBuffer = ByteBuffer.wrap(it)
                    logger.info("send data to $dataChannel / $msg")
                    dataChannel?.send(DataChannel.Buffer(byteBuffer, true))
                }
            }
        }
    }


    /**
     * audioEnabled is written on the caller's thread and read again inside the task, so every
     * queued task applies the latest value. For example, calling with false and then true before
     * either task runs enables the track twice. If the track does not exist yet, createAudioTrack
     * applies the stored value later.
     */
    fun setAudioEnabled(enable: Boolean) {
        logger.info("setAudioEnabled enter-> $enable/$localAudioTrack")
        audioEnabled = enable
        executor.execute {
            logger.info("setAudioEnabled org=$enable/target=$audioEnabled/$localAudioTrack")
            runCatching {
                localAudioTrack?.setEnabled(audioEnabled)
            }.onFailure {
                logger.errorWithCause("setAudioEnabled error", it)
            }
        }
    }

    /**
     * A null argument keeps the stored flag and only reapplies it; the connection code uses this
     * to push the desired state onto a newly found remote track. The track is read again inside
     * the task, so the one that is current at run time is used.
     */
    fun setRemoteAudioEnabled(enable: Boolean?) {
        if (enable != null) {
            remoteAudioEnabled = enable
        }

        // Read on the caller's thread only for the log line.
        val track = remoteAudioTrack
        logger.info("setRemoteAudioEnable enter-> $enable/$track")

        executor.execute {
            val isOn = remoteAudioEnabled
            val currentTrack = remoteAudioTrack

            logger.info("setRemoteAudioEnable org=$enable/target=${isOn}/$currentTrack")
            runCatching {
                currentTrack?.setEnabled(isOn)
            }.onFailure {
                logger.errorWithCause("setRemoteAudioEnable error", it)
            }
        }
    }

    // Close and release all native resources.
    private fun close() {
        // Runs on the executor as the last task that closeAsync queues. The stats timer stops
        // first so no new stats ticks are queued. The data channel and connection are disposed
        // before the sources and the factory that created them, and each field is nulled so later
        // tasks see no connection.
        logger.info("Closing peer connection.")
        statsTimer.cancel()
        runCatching {
            // dump may return null, which is logged instead of written; any exception here is
            // swallowed so teardown continues.
            val d = eventLog.dump(gson)
            if (d == null) {
                logger.error("dump error")
            } else {
                debugRecorder.writeEventLog(d)
            }
        }

        dataChannel?.run {
            dispose()
        }
        dataChannel = null

        peerConnection?.run {
            dispose()
        }
        peerConnection = null

        logger.info("Closing audio source.")
        audioSource?.run {
            dispose()
        }
        audioSource = null

        logger.info("Stopping capture.")
        debugRecorder.stop()

        logger.info("Closing video source.")
        videoSource?.run {
            dispose()
        }
        videoSource = null

        surfaceTextureHelper?.run {
            dispose()
        }
        surfaceTextureHelper = null

        localSink = null
        remoteSinks = null
        // Release native C++ PeerConnectionFactory resources.

        logger.info("Closing peer connection factory.")
        factory?.run {
            dispose()
        }
        factory = null

        logger.info("Closing peer connection done.")
        // The listener hears of the close only after every native object has been released.
        events.onPeerConnectionClosed()

        // Both tracing calls are static and act on the library process-wide, not on this instance.
        PeerConnectionFactory.stopInternalTracingCapture()
        PeerConnectionFactory.shutdownInternalTracer()
    }


    /**
     * close runs after every task already queued; the executor then stops accepting work. Any
     * later call that posts to it gets RejectedExecutionException under the default executor
     * policy.
     */
    fun closeAsync() {
        executor.execute {
            this.close()
            executor.shutdown()
        }
    }

    fun createAnswer() {
        // Taken on the caller's thread, so the logged time includes queue wait. createAnswer
        // returns at once, and the answer arrives later in onCreateSuccess.
        val t = System.currentTimeMillis()

        executor.execute {
            peerConnection.takeIf { !isError }?.also {
                // false selects the answerer branch in onSetSuccess.
                isInitiator = false
                it.createAnswer(sdpObserver, sdpConstraints)
                logger.info("PC create ANSWER ${t.elapsedMillis2Message()}")
            }
        }
    }

    fun createOffer() {
        logger.info("createOffer enter->")
        executor.execute {
            logger.info("peerConnection =${peerConnection != null}")
            peerConnection.takeIf { !isError }?.also {
                logger.info("PC Create OFFER")
                // true makes onSetSuccess send the local offer once it is set, and drain
                // candidates once the remote answer is set.
                isInitiator = true
                it.createOffer(sdpObserver, sdpConstraints)
            }
        }
    }

    fun initialize(
        localRender: VideoSink,
        remoteSink: VideoSink,
        videoCapturer: VideoCapturer?,
        iceServers: List<PeerConnection.IceServer>
    ) {
        // Sinks and capturer are stored on the caller's thread and read later by the queued task.
        // If the factory task was not queued first, the factory is null at run time and no
        // connection is made.
        this.localSink = localRender
        this.remoteSinks = listOf(remoteSink)
        this.videoCapturer = videoCapturer

        executor.execute {
            val t = System.currentTimeMillis()
            logger.info("createPeerConnection run")
            runCatching {
                createPeerConnectionInternal(iceServers)
                logger.info("createPeerConnection ${t.elapsedMillis2Message()}")
            }.onFailure {
                // The error event is queued and the failure is logged.
                reportErrorInternal("Failed to create peer connection: ${it.message}")
                logger.errorWithCause("createPeerConnection error", it)
            }
            logger.info("createPeerConnection finish")
        }
    }

    /**
     * Builds the connection and adds its local tracks. Without a factory, or with an error
     * latched, it only logs and returns, and no error event is raised.
     */
    private fun createPeerConnectionInternal(iceServers: List<PeerConnection.IceServer>) {
        if (factory == null || isError) {
            logger.error("Peerconnection factory is not created")
            return
        }

        logger.info("Create peer connection.")

        // Buffering starts before any description exists, so every remote candidate received from
        // now until the drain is held.
        queuedRemoteCandidates = mutableListOf()

        // Max bundle with required RTCP mux puts all media on one transport. Continual gathering
        // keeps producing local candidates after connecting, each delivered through
        // onIceCandidate.
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).also { cfg ->
            cfg.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            cfg.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            cfg.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            // Use ECDSA encryption.
            cfg.keyType = PeerConnection.KeyType.ECDSA
            // Unified Plan is what gives the connection the transceivers walked below.
            cfg.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }

        peerConnection = factory?.createPeerConnection(rtcConfig, pcObserver)
        // Created before any offer, so the channel is part of the negotiated session. Channels
        // opened by the remote side arrive through onDataChannel instead.
        dataChannel = peerConnection?.createDataChannel("client-data", parameters.dataChannelParameters)

        isInitiator = false

        // Both local tracks are grouped under this one stream id.
        val mediaStreamLabels = listOf("ARDAMS")

        // With the mic disabled, no local audio source or track is made, so setAudioEnabled has no
        // track to act on.
        if (!parameters.isDisableMic) {
            peerConnection?.addTrack(createAudioTrack(), mediaStreamLabels)
        }

        // Video is always added, even with a null capturer.
        peerConnection?.addTrack(createVideoTrack(videoCapturer), mediaStreamLabels)

        // Under Unified Plan, each transceiver's receiver holds its remote track right after
        // addTrack. Remote video is therefore wired to the sinks, and the stored flags are
        // applied, before negotiation finishes.
        peerConnection?.transceivers?.forEach {
            val track = it.receiver.track()

            (track as? VideoTrack)?.also {
                logger.error("find remote video track $it")
                remoteVideoTrack = it
                it.setEnabled(remoteVideoEnabled)
                remoteSinks?.forEach { videoSink ->
                    it.addSink(videoSink)
                }
            }

            (track as? AudioTrack)?.also {
                logger.error("find remote audio track $it")
                remoteAudioTrack = it
                // Null keeps remoteAudioEnabled and queues a task that applies it to this track.
                setRemoteAudioEnabled(null)
            }
        }
        logger.info("Peer connection created. remoteVideoTrack=${remoteVideoTrack}")
    }

    /**
     * @param capture 摄像头captuer
     */
    private fun createVideoTrack(capture: VideoCapturer?): VideoTrack? {
        // With no capturer, the source is created as a non-screencast source.
        videoSource = factory?.createVideoSource(capture?.isScreencast?: false)

        localVideoTrack = factory?.createVideoTrack("ARDAMSv0", videoSource)
        localVideoTrack?.setEnabled(remoteVideoEnabled)
        localVideoTrack?.addSink(localSink)
        return localVideoTrack
    }

    /**
     * Applies buffered candidates in arrival order, then nulls the buffer so addRemoteIceCandidate
     * sends later ones straight through. A second call finds null and does nothing.
     */
    private fun drainQueuedCandidates() {
        queuedRemoteCandidates?.run {
            logger.info("Add ${size} remote candidates")
            queuedRemoteCandidates?.forEach {
                peerConnection?.addIceCandidate(it)
            }
            queuedRemoteCandidates = null
        }
    }

    /**
     * The first tick fires after half the period, then every period; with the default 10000 ms
     * that is at 5 s, 15 s, 25 s and so on. Each tick only queues getStats, which is skipped while
     * an error is latched. Disabling cancels the whole Timer, so a later enable fails to schedule
     * and is only logged.
     */
    fun enableStatsEvents(enable: Boolean, periodMs: Long = 10000) {
        if (enable) {
            runCatching {
                statsTimer.schedule(object : TimerTask() {
                    override fun run() {
                        executor.execute {
                            if (isError) {
                                logger.info( "ignore because rtc state error")
                                return@execute
                            }
                            peerConnection?.getStats(statsCallback)
                        }
                    }

                }, periodMs / 2, periodMs)
            }.onFailure {
                logger.errorWithCause("Can not schedule statistics timer", it)
            }
        } else {
            statsTimer.cancel()
        }
    }

    /**
     * Logs at once but flips the flag in a queued task. Only the first error reaches the listener:
     * a second report queued before the first runs finds isError already true. Tasks queued ahead
     * of the flag task still run normally.
     */
    private fun reportErrorInternal(errorMessage: String) {
        logger.error("Peerconnection error: $errorMessage")
        executor.execute {
            if (!isError) {
                events.onPeerConnectionError(errorMessage)
                isError = true
            }
        }
    }

    /**
     * Stats arrive on a WebRTC thread and are moved onto the executor before going to the recorder
     * and the event log. The speakerphone state is logged with each report.
     */
    private val statsCallback = RTCStatsCollectorCallback { report ->
        executor.execute {
            runCatching {
                logger.info("audioManager isSpeakerphoneOn=>${audioManager.isSpeakerphoneOn}")
                debugRecorder.recordStats(report)
                eventLog.addStats(report)
            }.onFailure {
                logger.errorWithCause("stats report error", it)
            }
        }
    }

    /**
     * State, candidate and removal callbacks post to the executor before telling the listener.
     * onDataChannel and onAddStream act on the calling thread.
     */
    private inner class PeerConnectionObserver : PeerConnection.Observer {
        override fun onSignalingChange(newState: PeerConnection.SignalingState) {
            logger.info("SignalingState: $newState")
        }

        /**
         * Connected and disconnected go to the listener. Failed latches an error through
         * reportErrorInternal, and other states are only logged.
         */
        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            executor.execute {
                logger.info( "IceConnectionState: $newState")
                when (newState) {
                    PeerConnection.IceConnectionState.CONNECTED -> {
                        events.onIceConnected()
                    }

                    PeerConnection.IceConnectionState.DISCONNECTED -> {
                        events.onIceDisconnected()
                    }

                    PeerConnection.IceConnectionState.FAILED -> {
                        reportErrorInternal("ICE connection failed.")
                    }

                    else -> {

                    }
                }
            }
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            logger.info("IceConnectionReceiving changed to $receiving")
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
            logger.info("IceGatheringState: $newState")
        }

        override fun onIceCandidate(candidate: IceCandidate) {
            executor.execute {
                events.onIceCandidate(candidate)
            }
        }

        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {
            executor.execute {
                events.onIceCandidatesRemoved(candidates)
            }
        }

        /**
         * Takes each audio track of the stream as the remote audio track, so the last one wins,
         * and reapplies the stored flag. Video tracks are only logged.
         */
        override fun onAddStream(stream: MediaStream) {
            logger.info("onAddStream->${stream}")
            stream.audioTracks.forEach {
                logger.info("audioTracks->${it.state()}/$it")
                remoteAudioTrack = it
                setRemoteAudioEnabled(null)
            }

            stream.videoTracks.forEach {
                logger.info("videoTrack->${it.state()}/$it")
            }
        }

        override fun onRemoveStream(stream: MediaStream) {
            logger.info("onRemoveStream->$stream")
        }

        override fun onDataChannel(dc: DataChannel) {
            logger.info( "New Data channel " + dc.label())
            events.onDataChannel(dc)
        }

        override fun onRenegotiationNeeded() {
            logger.info("onRenegotiationNeeded")
        }

        override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        }

        /**
         * Same mapping as the ICE handler, but for the overall connection state; failure is
         * reported as a DTLS error.
         */
        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
            executor.execute {
                logger.info("PeerConnectionState: $newState")
                when (newState) {
                    PeerConnection.PeerConnectionState.CONNECTED -> {
                        events.onConnected()
                    }

                    PeerConnection.PeerConnectionState.DISCONNECTED -> {
                        events.onDisconnected()
                    }

                    PeerConnection.PeerConnectionState.FAILED -> {
                        reportErrorInternal("DTLS connection failed.")
                    }

                    else -> {

                    }
                }
            }
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent) {
            val localIceCandidate = event.local
            val local = "local=$localIceCandidate\n${localIceCandidate.sdpMid}"
            val remoteIceCandidate = event.remote
            val remote = "remote=$remoteIceCandidate\n${remoteIceCandidate.sdpMid}"
            logger.info("Selected candidate pair changed because: \n$local\n$remote")
        }
    }

    /**
     * Passes a fresh SessionDescription with the same type and text. Completion arrives in
     * onSetSuccess, which waits for the answer on an answerer and drains buffered candidates on an
     * initiator.
     */
    fun setRemoteDescription(desc: SessionDescription) {
        val t = System.currentTimeMillis()
        executor.execute {
            peerConnection.takeIf { !isError }?.also {
                val remoteDesc = SessionDescription(desc.type, desc.description)
                it.setRemoteDescription(sdpObserver, remoteDesc)
                logger.info("Set remote SDP. ${t.elapsedMillis2Message()}")
            }
        }
    }

    /**
     * Creates the microphone source and applies audioEnabled at once, so a mute requested before
     * the connection existed still holds.
     */
    private fun createAudioTrack(): AudioTrack? {
        audioSource = factory?.createAudioSource(audioConstraints)

        localAudioTrack = factory?.createAudioTrack("ARDAMSa0", audioSource)

        logger.info("createAudioTrack $localAudioTrack")
        localAudioTrack?.setEnabled(audioEnabled)

        return localAudioTrack
    }

    /**
     * Shared by create and set calls, so onSetSuccess tells local completion from remote
     * completion by which descriptions the connection already holds.
     */
    private inner class SdpObserverImpl : SdpObserver {

        override fun onCreateSuccess(desc: SessionDescription) {
            // Checked and set on the WebRTC callback thread, outside the executor; only setting
            // the local description is queued.
            if (localSdp != null) {
                reportErrorInternal("Multiple SDP create.")
                return
            }

            val newDesc = SessionDescription(desc.type, desc.description)

            localSdp = newDesc
            executor.execute {
                peerConnection.takeIf { !isError }?.also {
                    logger.info("Set local SDP from " + desc.type)
                    it.setLocalDescription(sdpObserver, newDesc)
                }
            }
        }

        /**
         * Order on an initiator: the local offer is set with no remote yet, so the offer is sent;
         * then the remote answer is set, so candidates drain. On an answerer: the remote offer is
         * set with no local yet, so it waits for createAnswer; then the local answer is set, so it
         * is sent and candidates drain.
         */
        override fun onSetSuccess() {
            executor.execute {
                if (peerConnection == null || isError) {
                    return@execute
                }
                if (isInitiator) {
                    if (peerConnection?.remoteDescription == null) {
                        // We've just set our local SDP so time to send it.
                        logger.info("Local SDP set succesfully")
                        events.onLocalDescription(localSdp)
                    } else {
                        // We've just set remote description, so drain remote
                        // and send local ICE candidates.
                        logger.info("Remote SDP set succesfully")
                        drainQueuedCandidates()
                    }
                } else {
                    if (peerConnection?.localDescription != null) {
                        // We've just set our local SDP so time to send it, drain
                        // remote and send local ICE candidates.
                        logger.info("Local SDP set succesfully")
                        events.onLocalDescription(localSdp)
                        drainQueuedCandidates()
                    } else {
                        // We've just set remote SDP - do nothing for now -
                        // answer will be created soon.
                        logger.info("Remote SDP set succesfully")
                    }
                }
            }
        }

        /**
         * Create and set failures both latch an error carrying the library's message.
         */
        override fun onCreateFailure(error: String) {
            reportErrorInternal("createSDP error: $error")
        }

        override fun onSetFailure(error: String) {
            reportErrorInternal("setSDP error: $error")
        }
    }

    companion object {

        /**
         * Shared by all instances. In this class it is only written by the setters and read by
         * isTracingEnabled.
         */
        private var tracingEnabled = false

        fun isTracingEnabled(): Boolean {
            return tracingEnabled
        }

        fun setTracingEnabled(enabled: Boolean) {
            tracingEnabled = enabled
        }

        /** Whether the engine's log lines are passed into the app's log (RtcServiceImpl turns them off). */
        fun setEnabled(enabled: Boolean) = setTracingEnabled(enabled)
    }
}
