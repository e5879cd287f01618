// Stand-in for the Twilio Video SDK (com.twilio:video-android, native, not served by any
// registry). Only the members the app calls. Video.connect opens a local room: after the access
// token and room name are checked, the room connects on the main thread with one remote
// participant, the door station, that publishes audio, data and video; a sink added to its video
// track receives a frame. Data sent on the local data track is kept in [LocalDataTrack.sent].
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import tvi.webrtc.RendererCommon
import tvi.webrtc.VideoFrame
import tvi.webrtc.VideoSink
import java.nio.ByteBuffer

/**
 * All asynchronous behaviour goes through this one main-thread handler: connect posts the room's
 * outcome, onConnected runs inside that posted step, setting a participant listener posts its
 * three subscriptions, and adding a video sink posts its frame, so each callback runs after the
 * call that caused it returns.
 */
private val main = Handler(Looper.getMainLooper())

class TwilioException(val code: Int, message: String?) : Exception(message)

class OpusCodec

enum class VideoScaleType { ASPECT_FIT, ASPECT_FILL, ASPECT_BALANCED }

fun interface AudioSink {
    fun onAudioSample(audioSample: ByteBuffer, encoding: Int, sampleRate: Int, channels: Int)
}

class AudioOptions private constructor() {
    class Builder {
        fun noiseSuppression(b: Boolean) = this
        fun autoGainControl(b: Boolean) = this
        fun typingDetection(b: Boolean) = this
        fun echoCancellation(b: Boolean) = this
        fun highpassFilter(b: Boolean) = this
        fun audioJitterBufferFastAccelerate(b: Boolean) = this
        /**
         * Every option set on the builder is dropped.
         */
        fun build() = AudioOptions()
    }
}

class LocalAudioTrack private constructor(var isEnabled: Boolean, val name: String) {
    private val sinks = mutableListOf<AudioSink>()
    var isReleased = false
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Sinks are kept but never fed audio samples.
     */
    fun addSink(sink: AudioSink) {
        sinks.add(sink)
    }

    fun release() {
        isReleased = true
        sinks.clear()
    }

    companion object {
        /**
         * Never returns null here, though Twilio does when the track cannot be created.
         */
        @JvmStatic
        fun create(context: Context, enabled: Boolean, options: AudioOptions, name: String): LocalAudioTrack? =
            LocalAudioTrack(enabled, name)
    }
}

class LocalDataTrack private constructor() {
    var isEnabled = true
        private set
    val sent = mutableListOf<String>()

    fun send(message: String): Boolean {
        if (!isEnabled) return false
        sent.add(message)
        return true
    }

    fun release() {
        isEnabled = false
    }

    companion object {
        @JvmStatic
        fun create(context: Context): LocalDataTrack = LocalDataTrack()
    }
}

class ConnectOptions private constructor(val accessToken: String, val roomName: String?) {
    class Builder(private val accessToken: String) {
        private var roomName: String? = null
        fun roomName(name: String) = apply { roomName = name }
        /**
         * Track lists and codecs are dropped, so the room publishes no local tracks.
         */
        fun audioTracks(tracks: List<LocalAudioTrack>) = this
        fun dataTracks(tracks: List<LocalDataTrack>) = this
        fun preferAudioCodecs(codecs: List<OpusCodec>) = this
        fun build() = ConnectOptions(accessToken, roomName)
    }
}

class LocalParticipant(val identity: String)

open class VideoTrack {
    private val sinks = mutableListOf<VideoSink>()

    fun addSink(sink: VideoSink) {
        sinks.add(sink)
        // Each sink gets a single 1280 by 720 frame, skipped if it is removed before the post
        // runs; Twilio keeps delivering frames while the sink stays.
        main.post { if (sink in sinks) sink.onFrame(VideoFrame(1280, 720)) }
    }

    fun removeSink(sink: VideoSink) {
        sinks.remove(sink)
    }
}

class RemoteVideoTrack : VideoTrack()

class RemoteAudioTrack {
    var isPlaybackEnabled = true
        private set

    fun enablePlayback(enable: Boolean) {
        isPlaybackEnabled = enable
    }
}

class RemoteDataTrack {
    interface Listener {
        fun onMessage(remoteDataTrack: RemoteDataTrack, messageBuffer: ByteBuffer)
        fun onMessage(remoteDataTrack: RemoteDataTrack, message: String)
    }

    var listener: Listener? = null
        private set

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}

class RemoteAudioTrackPublication(val remoteAudioTrack: RemoteAudioTrack)
class RemoteDataTrackPublication(val remoteDataTrack: RemoteDataTrack)
class RemoteVideoTrackPublication(val remoteVideoTrack: RemoteVideoTrack?) {
    val isTrackSubscribed: Boolean get() = remoteVideoTrack != null
}

class RemoteParticipant(val identity: String) {
    interface Listener {
        fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackSubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onAudioTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, twilioException: TwilioException)
        fun onAudioTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onVideoTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, twilioException: TwilioException)
        fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackSubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
        fun onDataTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, twilioException: TwilioException)
        fun onDataTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
    }

    /** The station's tracks are published but not yet subscribed when it joins. */
    val remoteVideoTracks: List<RemoteVideoTrackPublication> = listOf(RemoteVideoTrackPublication(null))
    val audio = RemoteAudioTrackPublication(RemoteAudioTrack())
    val data = RemoteDataTrackPublication(RemoteDataTrack())
    val video = RemoteVideoTrackPublication(RemoteVideoTrack())

    /** Subscribing happens once a listener is set: audio, data, then video. */
    fun setListener(listener: Listener) {
        // Each call posts the three subscriptions again.
        main.post {
            listener.onAudioTrackSubscribed(this, audio, audio.remoteAudioTrack)
            listener.onDataTrackSubscribed(this, data, data.remoteDataTrack)
            listener.onVideoTrackSubscribed(this, video, video.remoteVideoTrack!!)
        }
    }
}

class Room internal constructor(val name: String, private val listener: Listener) {
    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onReconnecting(room: Room, twilioException: TwilioException)
        fun onReconnected(room: Room)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onRecordingStarted(room: Room)
        fun onRecordingStopped(room: Room)
    }

    var localParticipant: LocalParticipant? = null
        private set
    val remoteParticipants = mutableListOf<RemoteParticipant>()
    var isConnected = false
        private set

    internal fun open() {
        isConnected = true
        localParticipant = LocalParticipant("app")
        remoteParticipants.add(RemoteParticipant("door-station"))
        listener.onConnected(this)
    }

    fun disconnect() {
        if (!isConnected) return
        isConnected = false
        remoteParticipants.clear()
        listener.onDisconnected(this, null)
    }
}

object Video {
    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room {
        val room = Room(connectOptions.roomName.orEmpty(), roomListener)
        main.post {
            // Only emptiness is checked; any other token is accepted, and a missing room name
            // fails because it became an empty name.
            if (connectOptions.accessToken.isEmpty() || room.name.isEmpty()) {
                roomListener.onConnectFailure(room, TwilioException(53000, "invalid token or room"))
            } else {
                room.open()
            }
        }
        return room
    }
}

/** Shows the remote video; the first frame a track hands it is reported as rendered. */
class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), VideoSink {
    private var listener: RendererCommon.RendererEvents? = null
    private var firstFrame = true
    /**
     * Scale type and mirror are kept but change nothing, since no frame is drawn.
     */
    private var scaleType = VideoScaleType.ASPECT_FIT
    private var mirror = false

    fun setVideoScaleType(type: VideoScaleType) {
        scaleType = type
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    fun setListener(listener: RendererCommon.RendererEvents) {
        this.listener = listener
    }

    override fun onFrame(frame: VideoFrame) {
        if (firstFrame) {
            firstFrame = false
            listener?.onFirstFrameRendered()
        }
        listener?.onFrameResolutionChanged(frame.width, frame.height, frame.rotation)
    }
}
