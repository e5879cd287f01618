/*
 * Plays a live camera stream in a PlayerView and reports progress to a listener and to analytics.
 * play or startPlayback calls prepare, which opens the live stream, waits for the view's surface,
 * and then on the main thread attaches the stream to this player and the view, activates the
 * stream owner, applies audio settings and starts a one-second position timer. The first frame
 * seen while preparing or paused switches state to PLAYING and notifies listeners on the main
 * thread. A closed msid restarts playback through stop and then prepare, and a destroyed surface
 * stops it. stop must clear the shared state, session and subscriptions before the next prepare.
 */
package player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import analytics.PlaybackAnalytics
import camera.CameraLens
import camera.ClientKeyInfo
import com.ui.core.media.PlayerException
import com.ui.core.util.SnapshotCache
import com.ui.core.views.PlayerView
import com.ui.unifi.core.base.net.client.MediaStreamController
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import playback.AudioMode
import playback.MediaPlayer2
import playback.PlaybackStats
import playback.StreamOwner
import playback.StreamSession
import app.stream.CameraStreamProvider
import time.TimeProvider
import java.util.concurrent.TimeUnit

/**
 * onUnrecoverableError runs after every error passed to reportPlayerError, after the listener and
 * analytics callbacks.
 */
class LivePlayer(
    private val playerSnapshotCache: SnapshotCache,
    private val streamProvider: CameraStreamProvider,
    private val timeProvider: TimeProvider,
    private val cameraId: String,
    private val playerView: PlayerView,
    private var audioType: AudioMode,
    private var playAudio: Boolean,
    val playbackListener: MediaPlayer2.PlayerListener?,
    private val cameraLens: CameraLens,
    private val playbackAnalytics: PlaybackAnalytics?,
    private val onUnrecoverableError: () -> Unit
) : MediaPlayer2, VideoSink {
    /**
     * Returned by quality, which prepare passes to openLiveStream.
     */
    private val lens: ClientKeyInfo? = null

    private var frameListener: MediaPlayer2.ProgressListener? = null
    /**
     * Assigned only when prepare succeeds and cleared by stop, so mute and sourceUrl use safe
     * calls for the time before a session exists.
     */
    private var mediaStream: StreamSession? = null
    override var state = MediaPlayer2.PlayerState.IDLE

    /**
     * Returns the same PlaybackStats instance on each read.
     */
    override val stats: PlaybackStats
        get() = streamHolder
    private val streamHolder = PlaybackStats()

    /**
     * These start out already disposed, so the dispose calls in stop and prepare do nothing before
     * the first assignment.
     */
    private var prepareSubscription: Disposable = Disposable.disposed()
    private var positionSubscription: Disposable = Disposable.disposed()
    /**
     * Holds the main-thread notification tasks posted by onFrame. stop clears it so that a stopped
     * session cannot still report a first frame.
     */
    private val disposables = CompositeDisposable()
    /**
     * Registered as an owner on the session and activated after the sinks are attached. It is
     * deactivated and removed in stop.
     */
    private val videoSinkHolder = StreamOwner()
    private val snapshotSaver = SnapshotCache.SnapshotThrottle(playerSnapshotCache)
    private var msidSubscription: Disposable = Disposable.disposed()

    val cameraIdValue: String
        get() = cameraId

    /**
     * Stop to play the media if playback is running
     */
    override fun stop(onStopped: (() -> Unit)?) {
        // Makes stop a no-op when already idle or stopping. This also covers the surface-destroyed
        // callbacks that can fire while teardown is running.
        if (state == MediaPlayer2.PlayerState.IDLE || state == MediaPlayer2.PlayerState.STOPPING) return
        state = MediaPlayer2.PlayerState.STOPPING
        // Disposing prepareSubscription also cancels a pending surface wait, which unregisters its
        // listener through setCancellable.
        msidSubscription.dispose()
        positionSubscription.dispose()
        prepareSubscription.dispose()
        disposables.clear()
        // Each sink is detached in its own runCatching, so if one removal fails the other removal
        // and the rest of teardown still run.
        runCatching {
            mediaStream?.removeSink(playerView)
        }.onFailure { Logger.e(it, "Unable to detach player!") }
        runCatching {
            mediaStream?.removeSink(this@LivePlayer)
        }.onFailure { Logger.e(it, "Unable to detach video sink!") }
        videoSinkHolder.deactivate()
        mediaStream?.removeOwner(videoSinkHolder)
        mediaStream = null
        // Removes the destroy listener that createSurfaceObservable added after the surface was
        // obtained.
        playerView.removeSurfaceTextureListener(surfaceTextureListener)
        state = MediaPlayer2.PlayerState.IDLE
        playbackListener?.onPreparing()

        // Posted to the main thread, so the view's busy flag is released and onStopped runs after
        // teardown has finished and state is IDLE.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (surfaceBusy) {
                playerView.setBusy(false)
                surfaceBusy = false
            }

            onStopped?.invoke()
        }
    }

    /***
     * Stop and restart playback.
     */
    fun onStreamClosed() {
        // If the player is already IDLE or STOPPING, stop returns before scheduling the callback,
        // so no restart happens.
        stop {
            startPlayback()
        }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        // Returning false means TextureView does not release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            stop()
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    // set while this player holds the player view's surface
    private var surfaceBusy = false

    /**
     * Turns TextureView callbacks into the Single from createSurfaceObservable. Both the available
     * and the size-changed callbacks try to take the view's surface.
     */
    private inner class RxSurfaceTextureListener(
        private val surfaceEmitter: SingleEmitter<Surface>
    ) : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            postSurfaceEmit()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            postSurfaceEmit()
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            Logger.d("surfaceDestroyed")
            stop()
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        private fun postSurfaceEmit() {
            // Moves surface acquisition to the io scheduler. Repeated emits are harmless because a
            // SingleEmitter ignores every onSuccess after the first.
            io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect { emitSurfaceIfReady() }
        }

        private fun emitSurfaceIfReady() {
            // When no surface is returned, nothing is emitted and the Single waits for the next
            // callback. surfaceBusy tells stop to call setBusy(false) later.
            playerView.getSurfaceAndSetBusy()?.let {
                surfaceBusy = true
                surfaceEmitter.onSuccess(it)
            }
        }
    }

    private fun prepare() {
        // Only PREPARING is rejected. In any other state the previous prepare subscription is
        // disposed and a new stream is opened.
        if (state == MediaPlayer2.PlayerState.PREPARING) {
            Logger.i("Already preparing!")
            return
        }
        state = MediaPlayer2.PlayerState.PREPARING
        playbackAnalytics?.onPrepareStarted()
        playbackAnalytics?.onAudioEnabled(playAudio)
        prepareSubscription.dispose()

        // The stream is opened first, then the surface is awaited, and the pair is delivered on
        // the main thread.
        val stream = streamProvider.openLiveStream(cameraId, cameraLens, quality).flatMap { stream ->
            createSurfaceObservable().map { surface -> stream to surface }
        }.observeOn(AndroidSchedulers.mainThread())

        prepareSubscription = stream.subscribeBy({ error ->
            Logger.e(error, "Error opening media live stream")
            reportPlayerError("Error opening media live stream", error)
        }) { (session, _) ->
            session.addOwner(videoSinkHolder)
            playerView.setupWithMediaStream(streamProvider.eglContext)
            mediaStream = session

            watchMsidOpen(session.stream.msid)

            runCatching {
                session.addSink(this@LivePlayer)
                session.addSink(playerView)
                videoSinkHolder.activate()
                // Reapplies the stored audio settings to the new session.
                mute(!playAudio, audioType)
                startPositionTimer()
            }.onFailure {
                stop()
                Logger.e(it, "Unable to resume media stream playback!")
                reportPlayerError("Unable to resume media stream playback!", it)
            }
        }
    }

    private fun watchMsidOpen(msid: MediaStreamController.Msid) {
        msidSubscription.dispose()
        // Waits for a MediaStreamController, then watches the open flag of this msid. Each value
        // is delayed by 500 ms and delivered on the main thread, and only false triggers a
        // restart.
        val streamOpenState = streamProvider.observeMediaStreamController().flatMapPublisher { it.observeMsidOpen(msid) }.delay(500, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
        msidSubscription = streamOpenState.subscribeBy({ e ->
            Logger.e(e, "Error while listening for media stream state")
        }) { isOpen ->
            if (!isOpen) {
                Logger.i("Media Stream closed")
                onStreamClosed()
            }
        }
    }

    private fun reportPlayerError(message: String, error: Throwable) {
        // Reports to the listener, then to analytics, then to onUnrecoverableError.
        PlayerException(cause = error).also {
            playbackListener?.onError(message, it)
            playbackAnalytics?.onPlaybackError(it)
            onUnrecoverableError()
        }
    }

    private fun startPositionTimer() {
        positionSubscription.dispose()
        // The first tick arrives after one second. Each tick reports timeProvider.now(), which is
        // the current time rather than a position in the stream.
        val ticks =
            Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        positionSubscription = ticks.subscribeBy({ e ->
            Logger.e(
                e, "Error while notifying playback position"
            )
        }) {
            playbackListener?.onPositionChanged(
                timeProvider.now()
            )
        }
    }

    /**
     * position is ignored, because live playback always begins with prepare.
     */
    override fun play(position: Long) {
        prepare()
    }

    override fun mute(mute: Boolean, mode: AudioMode?) {
        playAudio = !mute
        playbackAnalytics?.onAudioEnabled(playAudio)
        // A null mode falls back to AudioMode.MEDIA. Without a session only the fields change, and
        // the next prepare reapplies them.
        audioType = mode ?: AudioMode.MEDIA
        mediaStream?.setMuted(playAudio)
    }

    override val quality: ClientKeyInfo?
        get() = lens

    /**
     * Diagnostic text. Before a session exists the msid part reads null.
     */
    override val sourceUrl: String
        get() = "msid=${mediaStream?.stream?.msid?.msid} state=$state"

    override fun setListener(listener: MediaPlayer2.ProgressListener?) {
        frameListener = listener
    }

    override fun onFrame(frame: VideoFrame) {
        // Only the first frame after PREPARING or PAUSED changes state. Later frames fall through
        // to the snapshot step. For example, PREPARING changes to PLAYING and posts onFrame,
        // onFirstFrame and onPrepared once.
        when (state) {
            MediaPlayer2.PlayerState.PREPARING -> {
                Logger.d("Media Stream first frame rendered cameraId=$cameraId msid=${mediaStream?.stream?.msid?.msid}")
                state = MediaPlayer2.PlayerState.PLAYING

                // The task goes into disposables so that stop can cancel it before it runs.
                val task = AndroidSchedulers.mainThread().scheduleDirect { notifyFrameRendered(frame) }
                task.addTo(disposables)
            }
            MediaPlayer2.PlayerState.PAUSED -> {
                Logger.d("Media Stream first frame received after pause $cameraId")
                state = MediaPlayer2.PlayerState.PLAYING
                val task = AndroidSchedulers.mainThread().scheduleDirect { notifyFrameResumed() }
                task.addTo(disposables)
            }
            else -> {}
        }

        // Runs for every frame in every state. How often a snapshot is taken is left to
        // snapshotSaver.
        snapshotSaver.maybeCapture(cameraId, cameraLens, playerView)
    }

    private fun notifyFrameRendered(frame: VideoFrame) {
        playbackListener?.onFrame(frame)
        playbackAnalytics?.onFirstFrame()
        playbackListener?.onPrepared()
    }

    private fun notifyFrameResumed() {
        playbackListener?.onPlaybackStarted()
    }

    /**
     * Public entry point, also used by onStreamClosed to restart.
     */
    fun startPlayback() {
        prepare()
    }

    private fun createSurfaceObservable(): Single<Surface> {
        // The temporary listener is removed when the Single is disposed or succeeds, because
        // RxJava then runs the cancellable. On success the persistent destroy listener takes its
        // place. subscribeOn registers the listener on the main thread.
        return Single.create { emitter: SingleEmitter<Surface> ->
            val listener = RxSurfaceTextureListener(emitter)
            playerView.addSurfaceTextureListener(listener)
            emitter.setCancellable { playerView.removeSurfaceTextureListener(listener) }
        }.doOnSuccess { playerView.addSurfaceTextureListener(surfaceTextureListener) }.subscribeOn(
            AndroidSchedulers.mainThread()
        )
    }
}
