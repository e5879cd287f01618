/*
 * Plays live video from a camera or doorbell device through the RTC controller base and reports
 * playback events to an RtcCallback. Each setup waits on the initializer's initSubject for a
 * CameraStreamProvider, then builds a MediaPlayer2 through the service's player factory and plays
 * it into a PlayerView. An optional second, non-stream player for the package lens can play beside
 * the main one. Talkback audio starts only once the main player is PLAYING, and a signaling
 * websocket from the initializer carries extra messages both ways. Running work is held in
 * Disposable fields, which detachCallback disposes before it clears views and the socket and stops
 * the players on the main thread.
 */
package app.stream

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaFormat
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import camera.CameraInfo
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.core.media.PlayerException
import com.ui.core.playback.source.UBVUtils
import com.ui.core.util.AspectRatio
import com.ui.core.views.PlayerView
import lens.CameraLens
import com.ui.core.util.of
import com.ui.core.util.getConstraintRatioHeight
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import logging.LoggerFactory
import org.webrtc.Size
import org.webrtc.VideoFrame
import player.LivePlayer
import playback.AudioMode
import playback.DelayPolicy
import playback.FlowControl
import playback.MediaPlayer2
import playback.StreamPlayer
import app.audio.codec.TalkBackSource
import signaling.DoorbellSignalingWebSocket
import talkback.SocketEvent
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Runs one device session. Initialization is started by a property initializer during
 * construction, so the initializer begins work as soon as the object exists.
 */
class ProtectController(
    context: Context,
    initParam: RtcEngineController.RtcInitParam,
    val rtcDevice: RtcDevice,
    val cameraInfo: CameraInfo,
    private val initializer: ControllerInitializer,
    val service: CameraService,
    callback: RtcCallback
) : RtcEngineController(
    context, initParam, callback
) {
    /**
     * The identity hash in the tag tells apart log lines from several controllers alive at once.
     */
    override val logger: Logger = LoggerFactory.getInstance().getLogger(
        RtcEngineController.logTag(),
        "ProtectController@" + System.identityHashCode(this)
    )

    /**
     * Taken at construction on the elapsed-realtime clock; firstFrameTime is measured against it.
     */
    val startTime = SystemClock.elapsedRealtime()

    /**
     * One-second watchdog armed by onPreparing; onPrepared and detachCallback dispose it.
     */
    var stopTimer: Disposable? = null
    /**
     * Cleared for each new main player and by PlaybackStopHandler, and set on the first position
     * change, so the first-frame work runs once per start.
     */
    var firstFrameReceived = false
    /**
     * Updated from frames and format changes; read only by the debug stats text.
     */
    var videoSize: Size? = null
    /**
     * Milliseconds from construction to the first position change of the main player.
     */
    var firstFrameTime = 0L

    /**
     * Exists only when initParam.debug is set; reused across attachView calls.
     */
    private var debugView: TextView? = null

    /**
     * Disposed in detachCallback together with the other subscriptions.
     */
    private var initSubscription: Disposable? = initializer.initController(initParam, logger, callback)

    /**
     * Pending main-player setup; replaced and disposed on each setupVideo call.
     */
    private var setupSubscription: Disposable? = null
    private var secondSetupSubscription: Disposable? = null
    private var joinSubscription: Disposable? = null
    private var liveConnectionSubscription: Disposable? = null
    /**
     * Set by SubscriptionSetter when a talkback socket's state stream is subscribed, so turning
     * local audio off can cancel it.
     */
    var talkbackSocketSubscription: Disposable? = null

    /**
     * Main player; replaced by setupVideo and stopped on the main thread by releasePlayers.
     */
    private var player: MediaPlayer2? = null
    private var secondPlayer: MediaPlayer2? = null

    /**
     * Assigned in createVideoView and cleared in detachCallback; playback callbacks reach it with
     * safe calls, so they do nothing once it is cleared.
     */
    var playerView: PlayerView? = null // host view
        private set

    var secondPlayerView: PlayerView? = null
        private set

    /**
     * Comes from the live connection channel; sendMessage writes to it and detachCallback closes
     * it.
     */
    var talkbackSocket: DoorbellSignalingWebSocket? = null
    /**
     * Recorded from the talkback socket's state stream; the audio stream rethrows it on its next
     * chunk so the retry rule can act on it.
     */
    var talkbackError: Throwable? = null

    private var audioSource: TalkBackSource? = null
    private var audioStreamSubscription: Disposable? = null

    /**
     * Reported by the main player's buffer listener and shown only in debug stats.
     */
    private var bufferPosition = 0L
    private var bufferLevel = 0F

    init {
        logger.debug("init enter-> $rtcDevice" +
                "isProtectDevice=${rtcDevice.isCamera}," +
                "disableMic=${rtcDevice.isSpeakerless}," +
                "doorbellCamera=${rtcDevice.canUnlockRemotely}," +
                "supportCallManager=${rtcDevice.isVideoCapable},"
        )
    }

    /**
     * One instance is shared by every main player that setupVideo creates.
     */
    private val playbackListener = PlaybackListener()

    /**
     * The base result is cast to PlayerView, so a base view of any other type throws
     * ClassCastException here.
     */
    override fun attachView(parent: FrameLayout, view: View?, isCorp: Boolean): View {
        val video = super.attachView(parent, view, isCorp)
        setupVideo(video as PlayerView)

        if (initParam.debug) {
            val text: TextView = debugView ?: TextView(parent.context)
            // A View can have only one parent, so the overlay is detached from an earlier parent
            // before it is added; if it already sits in this parent, nothing is changed.
            if (text.parent != parent) {
                (text.parent as? ViewGroup)?.removeView(text)
                text.setTextColor(Color.RED)
                parent.addView(text)
                // After addView the parent has given the overlay its own layout params, and the
                // cast relies on that parent being a FrameLayout.
                val layoutParams: FrameLayout.LayoutParams =
                    text.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                text.layoutParams = layoutParams
                debugView = text
            }
        }
        return video
    }

    /**
     * Pinch and scroll follow initParam.supportGesture, and the starting aspect ratio comes from
     * the service for this device until frames report a real one.
     */
    override fun createVideoView(isCorp: Boolean): View {
        val ratio = service.getRatio(rtcDevice)
        logger.debug("createVideoView isCorp=$isCorp, ratio=$ratio")
        val view = PlayerView(context)
        playerView = view
        view.keepScreenOn = false
        view.gestureListenerEnabled = initParam.supportGesture
        view.scaleEnabled = initParam.supportGesture
        view.scrollEnabled = initParam.supportGesture
        view.aspectRatio = ratio
        view.isCorp = isCorp
        return view
    }

    override fun provider(): RtcProvider = RtcProvider.PROTECT

    /**
     * Under one minute the result is seconds with milliseconds, e.g. 1234 ms gives "01.234 s".
     * Otherwise minutes and seconds wrap at 60: 90000 ms gives "01:30", and 3725000 ms gives hours
     * 1, minutes 62 % 60 = 2, seconds 3725 % 60 = 5, so "01:02:05".
     */
    fun formatDuration(millis: Long): String {
        if (millis < TimeUnit.MINUTES.toMillis(1)) {
            return String.format("%06.3f s", millis / 1000f)
        }
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Empty when there is no player or it has no stats. Inside run the stats object is the
     * receiver, so unqualified names resolve to its members before the controller's fields.
     */
    private fun buildStatsText() = player?.stats?.run {
        "Bitrate: $lastSample kbps\n" +
                "Average bitrate: $averageSample kbps\n" +
                "Initial buffering: ${formatDuration(startTime)}\n" +
                "Lag length: ${formatDuration(activeTime)}\n" +
                "Play length: ${formatDuration(bufferTime)}\n" +
                "Delay: ${formatDuration(totalBytes)}\n" +
                "Buffer: ${formatDuration(latencyMs)}\n" +
                "Stream Type: ${if (player is LivePlayer) "MediaStream" else "UBV DataChannel"}\n"+
                "Buffer Level: $bufferPosition/$bufferLevel\n"+
                "Video Size: $videoSize\n"+
                "First Frame Time: $firstFrameTime\n"+
                "Debug: ${player?.sourceUrl},force=${player?.quality}\n"
    } ?: ""

    /**
     * Each player is stopped before its field is cleared; detachCallback schedules this on the
     * main thread.
     */
    private fun releasePlayers() {
        player?.also {
            it.stop()
            player = null
        }
        secondPlayer?.also {
            it.stop()
            secondPlayer = null
        }
    }

    /**
     * A LivePlayer gets client-side talkback. Any other player gets settings-based talkback whose
     * socket events feed the controller's talkback fields.
     */
    @SuppressLint("CheckResult")
    fun createAudioSource(cameraId: String, controllerClient: CameraStreamProvider): TalkBackSource {
        val source: TalkBackSource
        if (player is LivePlayer) {
            source = TalkBackSource.ClientTalkBack(cameraId, controllerClient)
        } else {
            // Cameras use session 0; other devices use the identity hash cut to its low 24 bits,
            // e.g. 0x12345678 and 0xffffff gives 0x345678.
            val sessionId = if (rtcDevice.isCamera) 0 else System.identityHashCode(this)
            source = TalkBackSource.SettingsTalkBack(controllerClient, cameraId, sessionId and 0xffffff) { event ->
                (event as? SocketEvent)?.socket?.let { socket ->
                    logger.debug("Talkback ObservableWebSocket $socket")
                    // The state stream's Disposable goes to talkbackSocketSubscription and its
                    // error to talkbackError, which makes the running audio stream fail on its
                    // next chunk.
                    socket.states()
                        .doOnSubscribe(TalkbackSocketHandler.SubscriptionSetter(this))
                        .doOnError(TalkbackSocketHandler.TalkbackErrorHandler(this))
                        .subscribe(
                            TalkbackSocketHandler.NoOpWebSocketConsumer.NO_OP,
                            TalkbackSocketHandler.TalkbackErrorLogger(this)
                        )
                }
            }
        }
        return source
    }

    /**
     * Builds a gesture-free PlayerView for the package lens, 4:3 unless a ratio is given, and
     * keeps the snapshot image visible until the new player reports its first position.
     */
    fun setupSecondPlayer(
        wrapper: ViewGroup,
        parent: ViewGroup,
        snapshotView: ImageView,
        ratio: AspectRatio?
    ) {
        snapshotView.visibility = View.VISIBLE
        val view: PlayerView = PlayerView(context)
        view.gestureListenerEnabled = false
        view.scaleEnabled = false
        view.scrollEnabled = false
        view.aspectRatio = ratio ?: AspectRatio.H4_3
        this.secondPlayerView = view

        // Only the latest call may build the second player, so any earlier pending setup is
        // dropped first.
        secondSetupSubscription?.dispose()
        secondSetupSubscription = initializer.initSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                logger.debug("setupSecondPlayer streamProvider")
                // Has its own firstFrameReceived, separate from the controller's, so the two
                // players reveal their views on their own.
                val playbackListener = object : MediaPlayer2.PlayerListener {
                    private var firstFrameReceived = false
                    // The wrapper must sit in a ConstraintLayout because its dimension ratio is
                    // rewritten to match the video, not just the player view.
                    private fun applyAspectRatio(ratio: AspectRatio?) {
                        ratio ?: return
                        view.aspectRatio = ratio
                        val lp = (wrapper.layoutParams as ConstraintLayout.LayoutParams)
                        lp.dimensionRatio = ratio.getConstraintRatioHeight()
                        wrapper.layoutParams = lp
                        view.requestLayout()
                    }

                    override fun onPreparing() {
                        logger.debug("package onPlaybackStopped")
                    }

                    override fun onPrepared() {
                        logger.debug("package onPlaybackStarted")
                    }

                    override fun onFrame(videoFrame: VideoFrame) {
                        val ratio = AspectRatio.of(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
                        logger.debug("package ratio=$ratio, videoFrame=$videoFrame")
                        applyAspectRatio(ratio)
                    }

                    override fun onPlaybackStarted() {
                        logger.debug("package onPlaybackResumed")
                    }

                    override fun onFormatChanged(format: MediaFormat?) {
                        format ?: return
                        // MediaFormat.getInteger throws when the key is absent, so a format
                        // without width or height ends this callback with an exception.
                        val width = format.getInteger(MediaFormat.KEY_WIDTH)
                        val height = format.getInteger(MediaFormat.KEY_HEIGHT)
                        val ratio = AspectRatio.of(width, height)
                        logger.debug("package ratio=$ratio, format=$format")
                        applyAspectRatio(ratio)
                    }

                    override fun onPositionChanged(position: Long) {
                        if (!firstFrameReceived) {
                            logger.debug("package onPlaybackPositionChanged $position")
                            // 数据流加载完成，隐藏封面图片，展示视频播放窗口
                            parent.visibility = View.VISIBLE
                            snapshotView.visibility = View.GONE
                            firstFrameReceived = true
                        }
                    }

                    override fun onCompleted() {
                        logger.debug("package onBuffering")
                    }

                    override fun onError(message: String, exception: PlayerException) {
                        logger.debug("package onError ${message}/${exception.message}")
                    }
                }
                // The view is added centered at wrap-content size only once a stream provider
                // arrives.
                parent.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ))
                // Created as a non-stream player on the PACKAGE lens with no quality, latency or
                // buffering choice, so the factory picks those.
                val newPlayer = service.playerFactory.createPlayer(
                    provider = it,
                    deviceId = rtcDevice.deviceId,
                    deviceType = rtcDevice.deviceType,
                    modelKey = cameraInfo.modelKey,
                    view = view,
                    audioMode = AudioMode.VOICE_COMMUNICATION,
                    isStream = false,
                    listener =  playbackListener,
                    cameraLens = CameraLens.PACKAGE,
                    quality = null,
                    latencyPolicy = null,
                    bufferingLevel = null,
                    unrecoverableErrorAction = {
                        logger.info("package onUnRecoverableError")
                        // 播放错误处理
                    }
                )
                // Any earlier second player is stopped before it is replaced, so only one plays
                // into this view.
                secondPlayer?.stop()
                secondPlayer = newPlayer
                newPlayer.play()
            }
            .subscribe(
                {
                    logger.debug("setupSecondPlayer_result")
                },
                {
                    logger.error(it, "setupSecondPlayer_error")
                }
            )
    }

    /**
     * Runs again whenever a view is attached. The current player is stopped right away, and a new
     * one is built on the main thread for each provider that initSubject emits.
     */
    @SuppressLint("CheckResult")
    fun setupVideo(playerView: PlayerView) {
        logger.debug("setupVideo enter-> oldPlayer=$player")
        player?.stop()
        setupSubscription?.dispose()
        setupSubscription = initializer.initSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Video-capable devices ask for zero buffering; for others null lets the factory
                // choose.
                val bufferingLevel = if (rtcDevice.isVideoCapable) {
                    StreamPlayer.BufferingLevel.Zero
                } else null

                // The quality passed to the factory comes from the device's resolveQuality for
                // this stream's info.
                val cameraLens = rtcDevice.resolveQuality(it.streamInfo)

                // An earlier main player is stopped before it is replaced.
                player?.stop()
                // An unrecoverable player error tears down the whole controller through
                // detachCallback.
                player = service.playerFactory.createPlayer(
                    provider = it,
                    deviceId = rtcDevice.deviceId,
                    deviceType = rtcDevice.deviceType,
                    modelKey = cameraInfo.modelKey,
                    view = playerView,
                    audioMode = AudioMode.VOICE_COMMUNICATION,
                    isStream = true,
                    listener = playbackListener,
                    cameraLens = CameraLens.DEFAULT,
                    quality = cameraLens,
                    latencyPolicy = null,
                    bufferingLevel = bufferingLevel,
                    unrecoverableErrorAction = {
                        detachCallback()
                        logger.info("onUnRecoverableError")
                    }
                ).also { p ->
                    p.setListener { position, level ->
                        bufferPosition = position
                        // Keeps the latest buffer position and level for the debug overlay.
                        bufferLevel = level
                    }
                }.apply {
                    // Cleared so the shared listener treats this player's first position change as
                    // a first frame.
                    firstFrameReceived = false
                    logger.debug("update Player $player ==> $this")
                    play()
                }

                // Applies the stored audio flags to the new player. Remote audio maps to
                // mute(!flag), so a true enableRemoteAudio leaves the player unmuted.
                setLocalAudioMuted(initParam.enableLocalAudio)
                setRemoteAudioMuted(initParam.enableRemoteAudio)

                // The callback is told a token arrived, with an empty string, once the player is
                // playing.
                callback?.onTokenReceived("")
            }
            .subscribe(
                {
                    logger.debug("setupVideo_result")
                },
                {
                    logger.error(it, "setupVideo_error")
                }
            )
    }

    /**
     * Disposes every pending setup, connection and timer, clears view and socket references, stops
     * talkback, then stops the players.
     */
    override fun detachCallback() {
        super.detachCallback()
        logger.debug("release enter-> $player")

        // Disposed but left non-null, unlike the other subscriptions here.
        initSubscription?.dispose()
        setupSubscription?.dispose()
        setupSubscription = null

        secondSetupSubscription?.dispose()
        secondSetupSubscription = null
        liveConnectionSubscription?.dispose()
        liveConnectionSubscription = null
        joinSubscription?.dispose()
        joinSubscription = null

        stopTimer?.dispose()
        stopTimer = null

        debugView = null
        playerView = null
        secondPlayerView = null

        talkbackSocket?.close()
        talkbackSocket = null

        // Passing false disposes the audio and socket-state subscriptions, stores false in
        // enableLocalAudio and, if a callback remains, reports onVideoChanged(false).
        setLocalAudioMuted(false)

        // The player is muted first. Release is only scheduled when either player exists.
        player?.mute(true)
        // Stopping runs on the main thread; the returned Disposable is not kept, so this release
        // cannot be cancelled.
        if (player != null || secondPlayer != null) {
            Completable
                .fromAction { releasePlayers() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logger.debug("player_stop_done")
                    },
                    {
                        logger.exception(it, "player_stop_error")
                    }
                )
        }
    }

    /**
     * Does nothing before the live connection supplies a socket; send failures are logged and not
     * passed to the caller.
     */
    override fun sendMessage(msg: String) {
        try {
            talkbackSocket?.send(msg)
        } catch (error: Throwable) {
            logger.exception(error, "send ext msg error")
        }
    }

    /**
     * A true argument starts a talkback stream and false tears it down. The flag is stored before
     * any early return, so onPrepared can call this again with it once playback begins.
     */
    override fun setLocalAudioMuted(muted: Boolean) {
        val audioSource = audioSource
        val streamProvider = initializer.initSubject
            .value
        logger.debug("setLocalAudio enter-> $muted, $audioSource/$streamProvider")
        initParam.enableLocalAudio = muted
        if (muted) {
            // Talkback waits for the main player to be PLAYING; onPrepared repeats this call at
            // that point.
            if (player?.state != MediaPlayer2.PlayerState.PLAYING) {
                logger.debug("waiting for play start: $player/${player?.state}")
                return
            }

            // A running stream is left alone, so repeated true calls never start a second one.
            if (audioStreamSubscription != null) return
            talkbackError = null
            // A null callback means the controller is released, so no stream is started and
            // onVideoChanged is skipped.
            if (callback == null) {
                logger.debug("controller has releases(callback)")
                return
            }
            // Uses the first provider from initSubject, builds a new audio source for this device
            // and forwards each chunk to the audio callback.
            audioStreamSubscription = initializer.initSubject
                .firstOrError()
                .flatMapPublisher {
                    val deviceId = rtcDevice.deviceId
                    createAudioSource(deviceId, it).start()
                }
                .doOnNext  {
                    initParam.audioCallback?.onAudioBytes(it)
                    // A recorded socket error is cleared and thrown from inside the chunk handler,
                    // which fails the stream through the retry rule below.
                    talkbackError?.let {
                        talkbackError = null
                        throw it
                    }
                }
                .retry { count, error ->
                    logger.debug("Talkback retry enter-> count=$count io=${error is IOException}")
                    (error is IOException && count < 3)
                }
                .subscribe(
                    NoOpByteConsumer.NO_OP,
                    {
                        logger.error(it, "Talkback error")
                    }
                )
        } else {
            // The socket-state subscription is stopped too, so a late socket error cannot touch a
            // stream that has already ended.
            audioStreamSubscription?.dispose()
            audioStreamSubscription = null
            talkbackSocketSubscription?.dispose()
            talkbackSocketSubscription = null
            this.audioSource = null
        }

        // Reached on both branches except the early returns above.
        callback?.onVideoChanged(muted)
    }

    /**
     * The flag is stored so setupVideo can apply it to later players; true unmutes the current
     * player.
     */
    override fun setRemoteAudioMuted(muted: Boolean) {
        logger.debug("setRemoteAudio $muted")
        initParam.enableRemoteAudio = muted
        player?.mute(!muted)
        callback?.onStatusChanged("", muted)
    }

    /**
     * Views of any type other than PlayerView are ignored.
     */
    override fun bindView(view: View, isScale: Boolean) {
        val videoView = view as? PlayerView
        logger.debug("setScaleMode $videoView $isScale")
        videoView?.isCorp = isScale
    }

    /**
     * onRinging is always reported; only video-capable devices go on to open the live connection,
     * once for each provider emitted.
     */
    override fun joinRoom(roomId: String?, token: String?) {
        logger.debug("joinRoom enter->")
        callback?.onRinging()
        if (!rtcDevice.isVideoCapable) return
        joinSubscription = initializer.initSubject
            .subscribeOn(Schedulers.io())
            .doOnNext {
                subscribeLiveConnection(it, roomId)
            }
            .subscribe(
                {
                    logger.debug("joinRoom onSubscribe")
                },
                {
                    // A failure while opening the connection reaches the callback as well as the
                    // log.
                    callback?.onError(it)
                    logger.exception(it, "joinRoom sub error")
                }
            )
    }

    /**
     * openChannel returning null means no connection is made. Otherwise the socket is stored for
     * sendMessage and each binary message is decoded as UTF-8 text for handleExtraMsg.
     */
    fun subscribeLiveConnection(
        client: CameraStreamProvider,
        roomId: String?
    ) {
        val channel = initializer.openChannel(client, roomId) ?: return
        liveConnectionSubscription = channel
            .subscribeOn(Schedulers.io())
            .flatMapPublisher {
                // Stored before its messages are read, so sendMessage can reply as soon as they
                // arrive.
                talkbackSocket = it
                it.messageBytes()
            }
            .doOnError {
                logger.warn("singling loss", it)
            }
            .subscribe(
                {
                    val text = StandardCharsets.UTF_8.decode(it).toString()
                    handleExtraMsg(text)
                },
                {
                    logger.exception(it, "LiveConnection_Error")
                },
                {
                    logger.debug("LiveConnection_Complete")
                }
            )
    }

    /**
     * The gate opens on every update. The delay is 0 only while the level is above 200: at 250 it
     * is 0, and at 200 it is -1.
     */
    internal class LatencyPolicy : FlowControl(), DelayPolicy {
        override fun update() {
            setGateOpen(true)
        }

        override val delay get() = if (level > 200L) {
            0L
        } else {
            -1L
        }
    }

    /**
     * Reports main-player events to the callback and keeps the view's aspect ratio and the debug
     * overlay in step with the stream.
     */
    inner class PlaybackListener : MediaPlayer2.PlayerListener {
        override fun onPreparing() {
            logger.info("onPlaybackStopped firstFrameGet=$firstFrameReceived")
            // If onPrepared does not arrive within one second, PlaybackStopHandler reports
            // ERROR_PLAY_STOP. Observable.timer fires on RxJava's computation scheduler, so the
            // handler runs off the main thread.
            stopTimer?.dispose()
            stopTimer = Observable
                .timer(1, TimeUnit.SECONDS)
                .doOnNext(PlaybackStopHandler())
                .subscribe()
        }

        override fun onPrepared() {
            logger.info("onPlaybackStarted $playerView")
            stopTimer?.dispose()
            playerView?.onVideoStarted()
            // Starts any talkback that setLocalAudioMuted put off while the player was not yet
            // PLAYING.
            setLocalAudioMuted(initParam.enableLocalAudio)
            callback?.onConnected()
        }

        override fun onFrame(videoFrame: VideoFrame) {
            // Rotated dimensions are used so portrait and landscape sources set the matching ratio
            // and size.
            val ratio = AspectRatio.of(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
            videoSize = Size(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
            logger.debug("ratio=$ratio, videoFrame=$videoFrame")
            applyAspectRatio(ratio)
        }

        override fun onPlaybackStarted() {
            logger.info("onPlaybackResumed")
        }

        override fun onFormatChanged(format: MediaFormat?) {
            format ?: return
            val width = format.getInteger(MediaFormat.KEY_WIDTH)
            val height = format.getInteger(MediaFormat.KEY_HEIGHT)
            val ratio = AspectRatio.of(width, height)
            videoSize = Size(width, height)
            logger.debug("ratio=$ratio, format=$format")
            applyAspectRatio(ratio)
        }

        override fun onPositionChanged(position: Long) {
            if (!firstFrameReceived) {
                // Only the first position change after a reset records the start-up time and
                // invokes onHangUp on the callback.
                firstFrameTime = SystemClock.elapsedRealtime() - startTime
                logger.debug("onPlaybackPositionChanged")
                callback?.onHangUp()
                firstFrameReceived = true
            }
            // In debug mode the overlay text is rebuilt on every position change.
            if (!initParam.debug) return
            debugView?.text = buildStatsText()
        }

        override fun onCompleted() {
            logger.info("onBuffering")
        }

        override fun onError(message: String, exception: PlayerException) {
            var cause: Throwable? = exception
            logger.warn("onError($message)", exception)
            // Walks the cause chain and reports ERROR_AV1_CODEC at most once, for the first
            // AV1Exception found; other errors are only logged.
            while (cause != null) {
                if (cause is UBVUtils.AV1Exception) {
                    logger.debug("AV1Exception")
                    callback?.onMessage("ERROR_AV1_CODEC")
                    break
                }
                cause = cause.cause
            }
        }

        /**
         * A null ratio leaves the view as it is.
         */
        private fun applyAspectRatio(ratio: AspectRatio?) {
            ratio ?: return
            playerView?.aspectRatio = ratio
            playerView?.requestLayout()
        }

        inner class PlaybackStopHandler : Consumer<Long> {
            override fun accept(t: Long) {
                logger.info("invoke ERROR_PLAY_STOP event firstFrameGet=$firstFrameReceived")
                // Cleared so the next position change after a stall is reported as a first frame
                // again.
                firstFrameReceived = false
                callback?.onMessage("ERROR_PLAY_STOP")
            }
        }
    }

    /**
     * The audio bytes are already handled in doOnNext, so the subscriber ignores each item.
     */
    private class NoOpByteConsumer : Consumer<ByteArray> {
        override fun accept(data: ByteArray) {
            // unused
        }

        companion object {
            val NO_OP = NoOpByteConsumer()
        }
    }

    /**
     * Named consumers for the talkback socket state stream, each writing back into the controller
     * it was built with.
     */
    class TalkbackSocketHandler {
        /**
         * Runs before the error reaches the subscriber; the stored error is rethrown by the audio
         * stream on its next chunk.
         */
        class TalkbackErrorHandler(private val controller: ProtectController) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                controller.talkbackError = t
                controller.logger.debug("Talkback State Error (${t.message})")
            }
        }

        /**
         * Keeps the subscription where setLocalAudioMuted(false) can dispose it.
         */
        class SubscriptionSetter(private val controller: ProtectController) :
            Consumer<Disposable> {
            override fun accept(d: Disposable) {
                controller.talkbackSocketSubscription = d
            }
        }

        /**
         * Terminal error consumer, so an error in the state stream ends in a log line only.
         */
        internal class TalkbackErrorLogger(private val controller: ProtectController) :
            Consumer<Throwable> {
            override fun accept(t: Throwable) {
                controller.logger.debug("Talkback ObservableWebSocket error $t")
            }
        }

        /**
         * State values themselves are not used; only the subscription and its errors matter.
         */
        class NoOpWebSocketConsumer :
            Consumer<DoorbellSignalingWebSocket.State> {
            override fun accept(message: DoorbellSignalingWebSocket.State) {
                // unused
            }

            companion object {
                val NO_OP = NoOpWebSocketConsumer()
            }
        }
    }
}
