/*
 * Runs one playback session as a small state machine: playAtSpeed moves IDLE to PREPARING, the
 * first rendered frame (onProgress) moves it to PLAYING, and stop returns it to IDLE. The subclass
 * supplies the frame queue. onSourceReady attaches the decoder listener and starts the queue's
 * stream, and startDecoding builds the decoding player only once the queue has an output format
 * and the view has a surface, retrying from whichever of the two arrives last. The decoding player
 * reports back through the MediaPlayerListener methods, which post their work to the main thread
 * before touching state or listeners.
 */
package playback

import analytics.PlaybackAnalytics
import android.media.AudioAttributes
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.view.Surface
import app.media.MediaDecoder
import app.media.MediaFrameQueue
import app.stream.CameraStreamProvider
import app.zoom.ZoomLevel
import camera.ClientKeyInfo
import com.ui.core.media.PlayerException
import com.ui.core.views.PlayerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * A player of frames from a [MediaFrameQueue]: it asks its subclass for the queue
 * ([buildSourceObservable]), starts the queue's stream, and once the queue knows its format and
 * the view has a surface, decodes the frames there with the MediaCodec player (`app.player`).
 * The first rendered frame moves it from PREPARING to PLAYING. The buffering manager the
 * subclass makes is fed the queue's buffered span while playing.
 */
abstract class BasePlayer(
    protected val streamProvider: CameraStreamProvider,
    cameraId: String,
    private val playerView: PlayerView,
    private var audioType: AudioMode,
    private var playAudio: Boolean,
    private val playerListener: MediaPlayer2.PlayerListener?,
    playbackAnalytics: PlaybackAnalytics?,
) : MediaPlayer2, app.player.MediaPlayer2.MediaPlayerListener {

    /**
     * The camera id; it also names the decoding player ("live-" plus the id) and appears in
     * sourceUrl.
     */
    val sourceId: String = cameraId
    val analytics: PlaybackAnalytics? = playbackAnalytics
    /**
     * Moves the decoding player's callbacks and stop's completion listener onto the main thread.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * playAtSpeed, onProgress and stop set this here; subclasses may also set it.
     */
    override var state = MediaPlayer2.PlayerState.IDLE
        protected set
    override val stats = PlaybackStats()
    override val quality: ClientKeyInfo?
        get() = streamProvider.currentQuality()
    /**
     * Null before a queue arrives and after stop; otherwise, for example, "camera=cam1
     * lens-queue=<queue hash code>", which tells two queues of one camera apart.
     */
    override val sourceUrl: String?
        get() = source?.let { "camera=$sourceId lens-queue=${it.hashCode()}" }

    open var forceStreamQuality: ClientKeyInfo? = null

    val isMuted: Boolean
        get() = !playAudio

    /** The decoding player; it also plays the audio track, so it is the audio renderer. */
    var audioRenderer: app.player.MediaPlayer2? = null
        /**
         * Set only after setup and play succeed, and cleared by stop; while it is non-null,
         * startDecoding builds no second player.
         */
        private set

    private var source: MediaFrameQueue? = null
    /**
     * Kept from the last playAtSpeed, so play() and restartPlayback reuse the last speed.
     */
    private var speed = ZoomLevel.X1
    /**
     * Starts out disposed, so the first dispose in playAtSpeed or stop does nothing.
     */
    private var sourceSubscription: Disposable = Disposable.disposed()
    private var progressListener: MediaPlayer2.ProgressListener? = null
    /**
     * Set by BufferController.start; stop ends the level ticks but keeps this value.
     */
    private var bufferingManager: FlowControl? = null

    /**
     * Throws until BufferController.start has run at least once.
     */
    internal val bufferingManagerOrThrow: FlowControl
        get() = bufferingManager ?: throw IllegalStateException("buffering not started")

    /** Feeds the queue's buffered span (ms) to the buffering manager while playing. */
    inner class BufferController {
        private var levels: Disposable = Disposable.disposed()

        // Disposes any earlier ticker so that two never feed levels at once, then asks the
        // subclass for a fresh manager on every call. Every 100 ms on the main thread it passes
        // getBufferLevel(-1), skipping ticks while no queue is attached. Errors are logged, and
        // they end the ticker.
        fun start() {
            levels.dispose()
            val manager = createBufferingManager().also { bufferingManager = it }
            levels = Flowable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ source?.let { manager.updateLevel(it.getBufferLevel(-1)) } }, { Logger.e(it, "buffer level") })
        }

        // Ends the ticks only; the manager stays readable through bufferingManagerOrThrow.
        fun stop() {
            levels.dispose()
        }
    }

    val bufferController = BufferController()

    /**
     * Added to the queue in onSourceReady and removed in stop; a format change is one of the two
     * triggers for startDecoding.
     */
    private val decoderListener = object : MediaDecoder.DecoderListener {
        override fun onFormatChanged(format: MediaFormat) {
            playerListener?.onFormatChanged(format)
            startDecoding()
        }

        // Goes to the overridable onError, which reports the error but leaves the state unchanged.
        override fun onError(error: Throwable) = this@BasePlayer.onError(error)

        // Runs on the thread the queue calls it from; it is not posted to mainHandler.
        override fun onEnd() {
            playerListener?.onCompleted()
        }

        // Range and frame-ready reports are ignored; playback progress comes from the decoding
        // player through onProgress.
        override fun onBufferRangeChanged(startWcMs: Long, endWcMs: Long, seek: Boolean, eos: Boolean) {}

        override fun onFrameReady(presentationTimeUs: Long, durationUs: Long, isKeyFrame: Boolean, isValid: Boolean) {}
    }

    /**
     * Its result is observed on the main thread; play() passes -1 as toTimestamp.
     */
    abstract fun buildSourceObservable(playbackTimestamp: Long, toTimestamp: Long): Single<MediaFrameQueue>

    /**
     * Receives the queue after the listener is added and before its stream starts.
     */
    open fun attachSource(source: MediaDecoder) {}

    /**
     * Called once for each BufferController.start.
     */
    internal abstract fun createBufferingManager(): FlowControl

    override fun play(whenMs: Long) = playAtSpeed(whenMs, -1, speed)

    /**
     * Ignored while PREPARING or PLAYING, so a new position or speed needs stop first. Disposing
     * the earlier subscription keeps a late queue from an earlier request out; an error goes to
     * onError.
     */
    open fun playAtSpeed(from: Long, to: Long, playbackSpeed: ZoomLevel) {
        if (state == MediaPlayer2.PlayerState.PREPARING || state == MediaPlayer2.PlayerState.PLAYING) return
        speed = playbackSpeed
        state = MediaPlayer2.PlayerState.PREPARING
        playerListener?.onPreparing()
        analytics?.onPrepareStarted()
        analytics?.onAudioEnabled(playAudio)
        sourceSubscription.dispose()
        sourceSubscription = buildSourceObservable(from, to)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSourceReady) { onError(it) }
    }

    /**
     * Drops a queue that arrives after the state has left PREPARING. The listener is added before
     * the stream starts, and a format already known before that is checked directly, because it
     * would not have reached the listener.
     */
    private fun onSourceReady(queue: MediaFrameQueue) {
        if (state != MediaPlayer2.PlayerState.PREPARING) return
        source = queue
        queue.addListener(decoderListener)
        attachSource(queue)
        queue.stream.start()
        if (queue.isFormatReady) startDecoding()
    }

    /** Sets up the decoding player once the queue has a format and the view a surface. */
    private fun startDecoding() {
        val queue = source ?: return
        // Returns when stopped, when a player already exists or when there is no format yet, so
        // repeated triggers make at most one player.
        if (audioRenderer != null || queue.getOutputFormat() == null) return
        // Without a surface it waits for the view and calls again; a surface it does get marks the
        // view busy until stop.
        val surface: Surface = playerView.getSurfaceAndSetBusy() ?: run {
            playerView.whenSurfaceAvailable { startDecoding() }
            return
        }
        // If setup or play throws, onError reports it and audioRenderer stays null, so a later
        // trigger can try again.
        try {
            val renderer = app.player.PlayerFactory.create("live-$sourceId", this, playAudio)
            renderer.setup(queue, surface, playAudio, audioAttributes(), speed)
            renderer.setMuted(!playAudio)
            renderer.play(-1)
            audioRenderer = renderer
            startBufferingIfNeeded()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * AudioMode.MEDIA gives USAGE_MEDIA and any other mode gives voice communication, with content
     * type speech either way; it is read when each player is built.
     */
    private fun audioAttributes(): AudioAttributes = AudioAttributes.Builder()
        .setUsage(if (audioType == AudioMode.MEDIA) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        .build()

    /**
     * The default only marks stats as started; subclasses may override it.
     */
    open fun startBufferingIfNeeded() {
        stats.markStarted()
    }

    fun restartPlayback() {
        // play() runs from stop's posted listener, after the teardown has finished.
        stop { play() }
    }

    /**
     * Disposes the pending queue request first so no queue can arrive mid-teardown. Closing the
     * player only logs failures. The listener is removed before the stream stops, the view is
     * freed, and the listener runs later on the main thread.
     */
    override fun stop(listener: (() -> Unit)?) {
        sourceSubscription.dispose()
        bufferController.stop()
        audioRenderer?.let { runCatching { it.close() }.onFailure { e -> Logger.e(e, "close player") } }
        audioRenderer = null
        source?.let {
            it.removeListener(decoderListener)
            it.stream.stop()
        }
        source = null
        playerView.setBusy(false)
        state = MediaPlayer2.PlayerState.IDLE
        mainHandler.post { listener?.invoke() }
    }

    /**
     * A null mode keeps the current one. Only an existing player is muted now; playAudio and the
     * mode also shape the next player.
     */
    override fun mute(isMuted: Boolean, mode: AudioMode?) {
        playAudio = !isMuted
        audioType = mode ?: audioType
        analytics?.onAudioEnabled(playAudio)
        audioRenderer?.setMuted(isMuted)
    }

    override fun setListener(listener: MediaPlayer2.ProgressListener?) {
        progressListener = listener
    }

    open fun debugInfo(): String = "state=$state"

    // Called by the subclass's hooks below; the defaults keep the listener and analytics informed.

    /** A frame was rendered at [position]; the first one after prepare starts playback. */
    override fun onProgress(position: Long) {
        // Posted to the main thread. Only the first call while PREPARING switches to PLAYING and
        // fires prepared, started and onFirstFrame; every call then reports the position, with 0f
        // as the progress listener's second value.
        mainHandler.post {
            if (state == MediaPlayer2.PlayerState.PREPARING) {
                state = MediaPlayer2.PlayerState.PLAYING
                analytics?.onFirstFrame()
                playerListener?.onPrepared()
                playerListener?.onPlaybackStarted()
            }
            playerListener?.onPositionChanged(position)
            progressListener?.onProgress(position, 0f)
            onPositionUpdated(position)
        }
    }

    /**
     * Runs on the main thread after the listeners have been told.
     */
    open fun onPositionUpdated(position: Long) {}

    open fun onError(error: Throwable) {
        // A null message becomes "playback error", and any other Throwable is wrapped in a
        // PlayerException with it as the cause.
        playerListener?.onError(error.message ?: "playback error", error as? PlayerException ?: PlayerException(cause = error))
        analytics?.onPlaybackError(error)
    }

    open fun onPause() {}

    open fun onInitFailed() {}

    // app.player.MediaPlayer2.MediaPlayerListener: the decoding player reports here, on any thread.

    /** Each audio or video frame the player releases, and whether it was rendered: no state change (onProgress moves it). */
    override fun onStateChanged(timestamp: Long, isAudio: Boolean, rendered: Boolean) {}

    override fun onCompleted() {
        // Posted, unlike the queue's onEnd.
        mainHandler.post { playerListener?.onCompleted() }
    }

    override fun onError(error: String, e: Exception) {
        // Wrapped in a PlayerException and posted, so the main thread runs onError(Throwable).
        mainHandler.post { onError(PlayerException(error, e)) }
    }

    override fun onBitrate(bitrate: Int) {
        // Recorded on the caller's thread, without posting.
        stats.recordSample(bitrate)
    }

    override fun onPlayed(millis: Long) {}

    override fun onMarker() {}
}
