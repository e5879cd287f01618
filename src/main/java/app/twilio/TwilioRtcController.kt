/*
 * Runs a one-to-one call on the Twilio Video SDK behind the shared RtcEngineController contract.
 * joinRoom gets an access token, either the one passed in or, when that is null or empty, the
 * first value from the initializer's token subject. connectRoom then builds local audio and data
 * tracks and connects. After that, the room, participant and renderer listeners attach remote
 * video to the view from createView, re-apply remote audio muting, pass data messages to the base
 * class handlers and report state through the callback. Mute flags are also written into
 * initParam, so tracks created later start in the same state.
 */
package app.twilio

import android.content.Context
import android.view.View
import com.twilio.video.AudioOptions
import com.twilio.video.AudioSink
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.OpusCodec
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoScaleType
import com.twilio.video.VideoTextureView
import com.twilio.video.VideoTrack
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import logging.Logger
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import tvi.webrtc.RendererCommon
import java.nio.ByteBuffer

/**
 * The initializer runs once, at construction, with the same init parameters. Its token subject is
 * the fallback source when joinRoom receives no token.
 */
internal class TwilioRtcController(
    context: Context,
    initParam: RtcEngineController.RtcInitParam,
    private val initializer: TokenInitializer,
    callback: RtcCallback
) : RtcEngineController(context, initParam, callback) {

    private val rtcLogger = LoggerFactory.getInstance().getLogger(RtcEngineController.tag(), "TwillioRtcController")
    /**
     * Name given to the local audio track when createLocalAudioTrack builds it.
     */
    private val audioTrackName = "mic"

    private var room: Room? = null
    private var localParticipant: LocalParticipant? = null
    private var remoteParticipant: RemoteParticipant? = null
    private var remoteIdentity: String? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var localDataTrack: LocalDataTrack? = null
    private var videoView: VideoTextureView? = null
    /**
     * Kept so that a view created after the remote track arrived can still attach it in
     * createView.
     */
    private var remoteVideoTrack: VideoTrack? = null

    private var remoteAudioTrack: RemoteAudioTrack? = null
    /**
     * Last requested playback state for remote audio. It is re-applied whenever a remote audio
     * track is subscribed, because the user may mute before any such track exists.
     */
    private var remoteAudioEnabled: Boolean = true
    /**
     * Holds the token subscription, so detachCallback can cancel a join that is still waiting for
     * a token.
     */
    private var joinDisposable: Disposable? = null

    init {
        initializer.initialize(initParam, rtcLogger)
    }

    /**
     * Attaches the current remote track if one has already arrived; otherwise
     * addRemoteParticipantVideo attaches it later. isCorp true gives ASPECT_FILL and false gives
     * ASPECT_FIT. Only the most recently created view is stored.
     */
    override fun createView(isCorp: Boolean): View {
        val context = context
        val videoView = VideoTextureView(context)
        videoView.setMirror(false)
        this.videoView = videoView
        videoView.setVideoScaleType(isCorp.getVideoScaleType())
        rtcLogger.debug("VideoView created remote video track = $remoteVideoTrack")
        remoteVideoTrack?.addSink(videoView)
        // The renderer listener is created lazily and shared by every view this controller
        // creates.
        videoView.setListener(rendererEvents.value)
        return videoView
    }

    override val logger: Logger
        get() = rtcLogger
    override fun getRtcEngine(): RtcProvider = RtcProvider.TWILLIO

    /**
     * True only while a local data track exists and is enabled. It is false before connectRoom has
     * run and after detachCallback.
     */
    override fun isDataChannelReady() = localDataTrack?.isEnabled == true

    override fun joinRoom(channel: String?, token: String?) {
        rtcLogger.debug("joinRoom enter->channel=$channel,token=***")
        callback?.onRinging()
        // defer postpones choosing the token until subscription. doOnSuccess then runs
        // TokenSubscriber, which connects. An exception thrown there, such as an empty room name,
        // reaches the error lambda and so callback.onError.
        joinDisposable = Single.defer { token.resolveToken() }
            .doOnSuccess(TokenSubscriber(channel))
            .subscribe({
                rtcLogger.debug("joinRoom onSubscribe")
            }) {
                callback?.onError(it)
                rtcLogger.error(it, "joinRoom sub error")
            }
    }

    override fun detachCallback() {
        super.detachCallback()
        // Disposing first stops a token that arrives late from opening a new connection after
        // teardown.
        joinDisposable?.dispose()
        joinDisposable = null
        room?.disconnect()
        room = null
        remoteParticipant = null
        localAudioTrack?.release()
        localAudioTrack = null
        localDataTrack?.release()
        localDataTrack = null
    }

    override fun sendMessage(msg: String) {
        localDataTrack?.send(msg)
    }

    /**
     * The flag means "audio on". Storing it in initParam makes the next createLocalAudioTrack
     * create the track in this state. The same flag is then reported through onVideoChanged.
     */
    override fun setLocalAudioMuted(enable: Boolean) {
        rtcLogger.debug("localAudioTrack enable = $enable, $localAudioTrack")
        initParam.enableLocalAudio = enable
        localAudioTrack?.enable(enable)
        callback?.onVideoChanged(enable)
    }

    /**
     * The flag means "playback on". It is saved both locally and in initParam so that
     * onAudioTrackSubscribed and the next connectRoom re-apply it. The callback receives it with
     * an empty string.
     */
    override fun setRemoteAudioMuted(enable: Boolean) {
        rtcLogger.debug("setRemoteAudio enable = $enable, $remoteAudioTrack")
        remoteAudioEnabled = enable
        initParam.enableRemoteAudio = enable
        remoteAudioTrack?.enablePlayback(enable)
        callback?.onStatusChanged("", enable)
    }

    override fun bindView(view: View, isCorp: Boolean) {
        // Applies to the view created by createView, not to the one passed in
        videoView?.setVideoScaleType(isCorp.getVideoScaleType())
    }

    fun isRemoteAudioEnabled() = remoteAudioEnabled

    /**
     * Records the identity so removeRemoteParticipant can match it later. The first video
     * publication is attached only if it is already subscribed; later subscriptions arrive through
     * participantListener.onVideoTrackSubscribed.
     */
    private fun addRemoteParticipant(participant: RemoteParticipant) {
        rtcLogger.debug("addRemoteParticipant")
        remoteIdentity = participant.identity

        /*
         * Add participant renderer
         */
        participant.remoteVideoTracks.firstOrNull()?.takeIf {
            it.isTrackSubscribed
        }?.remoteVideoTrack?.let { addRemoteParticipantVideo(it) }

        /*
         * Start listening for participant events
         */
        val identity = participant.identity
        callback?.onTokenReceived(identity)
        participant.setListener(participantListener)
    }

    /**
     * Replaces the stored track. If no view exists yet, createView attaches this track when the
     * view is made.
     */
    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        rtcLogger.debug("addRemoteParticipantVideo $videoTrack->$videoView")
        this.remoteVideoTrack = videoTrack
        videoView?.let { videoTrack.addSink(it) }
    }

    /**
     * The local tracks must exist before build() so that they are included in the connect options.
     * Video.connect returns straight away and its results arrive through roomListener. The stored
     * mute flags are then re-applied, which also fires their callbacks.
     */
    private fun connectRoom(roomName: String, accessToken: String) {
        val connectOptionsBuilder = ConnectOptions.Builder(accessToken)
        connectOptionsBuilder.roomName(roomName)

        localAudioTrack = createLocalAudioTrack()
        // listOfNotNull means that if track creation returns null, the room is joined with no
        // audio track.
        connectOptionsBuilder.audioTracks(listOfNotNull(localAudioTrack))
        connectOptionsBuilder.preferAudioCodecs(listOf(OpusCodec()))

        localDataTrack = LocalDataTrack.create(context)
        connectOptionsBuilder.dataTracks(listOfNotNull(localDataTrack))

        room = Video.connect(context, connectOptionsBuilder.build(), roomListener)
        this@TwilioRtcController.setRemoteAudioMuted(this@TwilioRtcController.initParam.enableRemoteAudio)
        this@TwilioRtcController.setLocalAudioMuted(this@TwilioRtcController.initParam.enableLocalAudio)
    }

    /**
     * Turns on noise suppression, gain control, echo cancellation and the high-pass filter. A sink
     * is added only when initParam.audioCallback is set, and it forwards each local audio sample
     * to that callback.
     */
    private fun createLocalAudioTrack(): LocalAudioTrack? {
        val builder = AudioOptions.Builder()
            .noiseSuppression(true)
            .autoGainControl(true)
            .typingDetection(false)
            .echoCancellation(true)
            .highpassFilter(true)
            .audioJitterBufferFastAccelerate(false)
        val callback = this.initParam.audioCallback
        val audioSink = callback?.let {
            AudioSink { audioSample, encoding, sampleRate, channels ->
                callback.onAudioSample(audioSample, encoding, sampleRate, channels)
            }
        }
        val track = LocalAudioTrack.create(
            context, this.initParam.enableLocalAudio, builder.build(), audioTrackName
        )
        audioSink?.let { track?.addSink(it) }
        return track
    }

    /**
     * A single instance serves every remote participant. Each override calls super first so the
     * base logger still sees the event.
     */
    private inner class RemoteParticipantListener(logger: Logger) :
        RemoteParticipantLogger(logger) {
        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            publication: RemoteAudioTrackPublication,
            audioTrack: RemoteAudioTrack
        ) {
            super.onAudioTrackSubscribed(remoteParticipant, publication, audioTrack)
            this@TwilioRtcController.remoteAudioTrack = audioTrack
            // Applies the last requested playback state to the new track, so a mute made before
            // the track existed still takes effect.
            this@TwilioRtcController.setRemoteAudioMuted(this@TwilioRtcController.isRemoteAudioEnabled())
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            publication: RemoteDataTrackPublication,
            dataTrack: RemoteDataTrack
        ) {
            super.onDataTrackSubscribed(remoteParticipant, publication, dataTrack)
            dataTrack.setListener(dataTrackListener)
            // Incoming messages are routed to the data listener before the base class is asked to
            // flush its pending messages.
            flushPendingMessages()
        }

        override fun onVideoTrackSubscribed(
            participant: RemoteParticipant,
            publication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            super.onVideoTrackSubscribed(participant, publication, remoteVideoTrack)
            this@TwilioRtcController.addRemoteParticipantVideo(remoteVideoTrack)
        }

        override fun onVideoTrackUnsubscribed(
            participant: RemoteParticipant,
            publication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            super.onVideoTrackUnsubscribed(participant, publication, remoteVideoTrack)
            removeRemoteVideoTrack(remoteVideoTrack)
        }
    }

    private inner class RoomEventListener : Room.Listener {
        override fun onConnectFailure(room: Room, exception: TwilioException) {
            rtcLogger.debug("onConnectFailure ${exception.message}")
            callback?.onError(exception)
        }

        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            val remoteCount = room.remoteParticipants.size
            rtcLogger.debug("onConnected $remoteCount")

            // With zero or one remote participants, the first one (if any) is attached. With two
            // or more, ERROR_ROOM_FULL is reported through onMessage and the room stays connected.
            // For example, two remotes already present means the room is full.
            if (remoteCount <= 1) {
                room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it) }
            } else {
                callback?.onMessage("ERROR_ROOM_FULL")
            }
        }

        /**
         * The error is logged with the room name only when the disconnect had a cause. onClosed is
         * called either way.
         */
        override fun onDisconnected(room: Room, e: TwilioException?) {
            localParticipant = null
            rtcLogger.debug("onDisconnected")
            e?.let { rtcLogger.error(it, "room=${room.name}") }
            callback?.onClosed()
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            rtcLogger.debug("onParticipantConnected")
            remoteParticipant = participant
            addRemoteParticipant(participant)
        }

        /**
         * Any participant leaving triggers onClosed, but removeRemoteParticipant detaches video
         * only for the recorded identity.
         */
        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            removeRemoteParticipant(participant)
            localParticipant = null
            rtcLogger.debug("onParticipantDisconnected")
            callback?.onClosed()
        }

        override fun onRecordingStarted(room: Room) {
            rtcLogger.debug("onRecordingStarted")
        }

        override fun onRecordingStopped(room: Room) {
            rtcLogger.debug("onRecordingStopped")
        }

        override fun onReconnecting(
            room: Room, twilioException: TwilioException
        ) {
            rtcLogger.debug("onReconnecting")
        }

        override fun onReconnected(room: Room) {
            rtcLogger.debug("onReconnected")
        }
    }

    private fun removeRemoteVideoTrack(videoTrack: VideoTrack) {
        videoView?.let { videoTrack.removeSink(it) }
    }

    private fun removeRemoteParticipant(participant: RemoteParticipant) {
        // Ignores participants other than the one recorded by addRemoteParticipant.
        if (participant.identity != remoteIdentity) {
            return
        }

        participant.remoteVideoTracks.firstOrNull()?.takeIf {
            it.isTrackSubscribed
        }?.remoteVideoTrack?.let { removeRemoteVideoTrack(it) }
    }

    /**
     * true crops to fill the view; false letterboxes to fit it.
     */
    private fun Boolean.getVideoScaleType() =
        if (this) VideoScaleType.ASPECT_FILL else VideoScaleType.ASPECT_FIT

    /**
     * When the string is null or empty, this waits for the first token the initializer's subject
     * emits, and fails if the subject completes without one. Otherwise it wraps the given token.
     */
    private fun String?.resolveToken() = if (isNullOrEmpty()) {
        initializer.tokenSubject.firstOrError()
    } else {
        Single.just(this)
    }

    /**
     * Captures the room name at join time so it can be paired with the token once that arrives.
     */
    private inner class TokenSubscriber(private val roomName: String?) : Consumer<String> {
        override fun accept(t: String) = onTokenReady(t)

        fun onTokenReady(token: String?) {
            // Throws when either value is missing. Because this runs inside doOnSuccess, the
            // exception becomes callback.onError in joinRoom.
            if (roomName.isNullOrEmpty() || token.isNullOrEmpty()) {
                throw IllegalStateException("param fail")
            }
            connectRoom(roomName, token)
        }
    }

    private inner class RemoteDataTrackListener : RemoteDataTrack.Listener {
        override fun onMessage(remoteDataTrack: RemoteDataTrack, messageBuffer: ByteBuffer) {
            // Binary messages go to the base class as the buffer's backing array; text messages go
            // to handleExtraMsg.
            handleExtraMsgBuffer(messageBuffer.array())
        }

        override fun onMessage(remoteDataTrack: RemoteDataTrack, message: String) {
            handleExtraMsg(message)
        }
    }

    /**
     * Created once per controller during construction and reused for every connection.
     */
    private val roomListener = RoomEventListener()
    private val participantListener = RemoteParticipantListener(rtcLogger)
    private val dataTrackListener = RemoteDataTrackListener()

    /**
     * Created on the first createView call.
     */
    private val rendererEvents = lazy { RendererEventsListener() }

    private inner class RendererEventsListener : RendererCommon.RendererEvents {
        /**
         * The first rendered remote frame is reported through onHangUp.
         */
        override fun onFirstFrameRendered() {
            callback?.onHangUp()
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {}
    }
}
