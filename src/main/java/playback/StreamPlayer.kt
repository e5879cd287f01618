/*
 * StreamPlayer adapts BasePlayer to live camera streams. BasePlayer asks buildSourceObservable for
 * a frame queue, and this class answers by requesting the stream with a growing retry delay.
 * Playback errors pass through onError to onInitFailed, which stops the player and schedules a
 * replay, at most three times. Assigning forceStreamQuality restarts playback only when the
 * streamed quality differs from the resolved one. When the metrics flag is on, resuming starts a
 * 10-second stats ticker, and stop sends a final stats value and completes the subject.
 */
package playback

import analytics.PlaybackAnalytics
import camera.CameraLens
import camera.ClientKeyInfo
import com.ui.core.FeatureFlag
import com.ui.core.util.SnapshotCache
import com.ui.core.util.maybeCapture
import com.ui.core.views.PlayerView
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger
import app.logging.LogTree
import app.media.MediaDecoder
import app.media.MediaFrameQueue
import org.reactivestreams.Publisher
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.stream.CameraStreamProvider
import app.stream.ProtectController
import app.zoom.ZoomLevel

/**
 * Live stream player.
 *
 * @param playbackLatency selects the buffering manager
 * @param sessionStreamQualityProvider provides the quality selected for the session
 */
class StreamPlayer(
    private val playerSnapshotCache: SnapshotCache,
    streamProvider: CameraStreamProvider,
    cameraId: String,
    private val playerView: PlayerView,
    audioType: AudioMode,
    playAudio: Boolean,
    playbackListener: MediaPlayer2.PlayerListener?,
    private val cameraLens: CameraLens,
    private val playbackLatency: BufferingLevel,
    private val sessionStreamQualityProvider: QualityProvider,
    playbackAnalytics: PlaybackAnalytics?,
) : BasePlayer(
    streamProvider = streamProvider,
    cameraId = cameraId,
    playerView = playerView,
    audioType = audioType,
    playAudio = playAudio,
    playerListener = playbackListener,
    playbackAnalytics = playbackAnalytics,
) {

    /**
     * createBufferingManager maps Low to ZeroDelayPolicy, Normal to StartupPolicy and Zero to
     * ProtectController.LatencyPolicy.
     */
    enum class BufferingLevel {
        Low, Normal, Zero
    }

    /**
     * Starts disposed, so the first dispose() in startMetricsInterval or stop does nothing.
     */
    private var intervalDisposable: Disposable = Disposable.disposed()

    /**
     * stop completes this subject, and a completed PublishSubject ignores onNext, so
     * startMetricsInterval swaps in a new one before ticking again.
     */
    private var metricsSubject: PublishSubject<PlaybackStats> = PublishSubject.create()

    /**
     * Delegated to QualityObserver, so every assignment can trigger a playback restart.
     */
    override var forceStreamQuality: ClientKeyInfo? by QualityObserver()

    private val snapshotWriter = SnapshotCache.SnapshotThrottle(
        playerSnapshotCache = playerSnapshotCache,
    )

    /**
     * onInitFailed increments this before each recovery attempt; once it exceeds 3, no further
     * play() is scheduled.
     */
    var recoverCount = 0

    /**
     * Restarts playback when a new forced quality differs from the one currently streamed.
     */
    private inner class QualityObserver : ObservableProperty<ClientKeyInfo?>(null) {
        /**
         * The !== check ignores reassigning the same instance, and hasQualityChanged then decides
         * whether the stream needs restarting.
         */
        override fun afterChange(property: KProperty<*>, oldValue: ClientKeyInfo?, newValue: ClientKeyInfo?) {
            if (oldValue !== newValue && hasQualityChanged()) {
                restartPlayback()
            }
        }
    }

    /**
     * Used to resolve actual quality option
     */
    interface QualityProvider {

        /**
         * Quality selected for the current session.
         */
        fun lastSelectedQuality(): ClientKeyInfo
            // No configured quality leaves the choice to the resolver: ADAPTIVE where the camera can, else its default.
            = clientKeyInfo() ?: ClientKeyInfo.ADAPTIVE

        /**
         * Quality the client was configured with; null lets the resolver choose.
         */
        fun clientKeyInfo(): ClientKeyInfo?
    }

    private fun <T : Any> Single<T>.retryWithDelay(times: Long) = retryWhen(RetryWhenFunction(times))

    /**
     * errors.take(times) caps how many failures get a retry.
     */
    private class RetryWhenFunction(private val times: Long) : Function<Flowable<Throwable>, Publisher<*>> {
        override fun apply(errors: Flowable<Throwable>): Publisher<*> {
            // retryWhen calls apply once per subscription, so each subscription starts its counter
            // at zero; the delays grow by one second per failure (1 s, 2 s, 3 s, …).
            val retryCounter = Ref.LongRef()
            return errors
                .take(times)
                .flatMap(RetryDelayFunction(retryCounter))
        }

        private class RetryDelayFunction(private val counter: Ref.LongRef) : Function<Throwable, Publisher<out Long>> {
            override fun apply(it: Throwable): Publisher<out Long> {
                counter.element += 1L
                return Flowable.timer(counter.element, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Logs ticker failures as warnings; the ticker ends after such an error.
     */
    private object IntervalErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.w(it, "Interval error")
        }
    }

    private fun hasQualityChanged(): Boolean {
        // No quality reported yet counts as unchanged, so no restart happens before a stream
        // exists.
        val currentQuality = streamProvider.currentQuality() ?: return false
        val expectedQuality = QualityResolver.resolveQuality(
            cameraLens = cameraLens,
            supportsAdaptiveStreamQuality = streamProvider.isQualityRestricted(),
            forceStreamQuality = forceStreamQuality,
            sessionQuality = sessionStreamQualityProvider.lastSelectedQuality()
        )
        // Compares what is streamed now with what the resolver would pick from the lens, the
        // forced quality and the session quality.
        return currentQuality != expectedQuality
    }

    /**
     * Requests the stream, reports the current quality to analytics and retries up to five times.
     */
    private fun fetchStreamInfo(): Single<MediaFrameQueue> {
        // Passes the forced quality, which may be null, and leaves the choice to the provider.
        return streamProvider.requestStream(
            cameraId = sourceId,
            cameraLens = cameraLens,
            quality = forceStreamQuality,
        )
            .doOnSuccess(Consumer {
                // Analytics only hear of a quality that the provider actually reports after
                // success.
                streamProvider.currentQuality()?.run {
                    analytics?.trackQuality(
                        playbackQuality = this,
                    )
                }
            })
            .retryWithDelay(5)
    }

    override fun onProgress(position: Long) {
        super.onProgress(position)
        // Continues only while PLAYING or muted; any other state skips the buffer adjustment.
        if (state != MediaPlayer2.PlayerState.PLAYING && !isMuted) return

        // Only a DelayPolicy yields a delay; any other manager gives -1, and no seek follows. For
        // example, a delay of 500 makes the audio renderer seek to 500.
        val currBufferingManager = bufferingManagerOrThrow as? DelayPolicy
        val bufferLevel = currBufferingManager?.delay ?: -1L

        if (bufferLevel >= 0) {
            Logger.d("dropping buffer level from: $position to $bufferLevel")
            audioRenderer?.seekTo(bufferLevel)
        }

    }

    /**
     * After logging, every playback error takes the same stop-and-replay path as a failed init.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        LogTree.logException(error, "onPlaybackError")
        Logger.e(error, "onPlaybackError")
        onInitFailed()
    }

    override fun onPositionUpdated(position: Long) {
        // The throttle decides whether this position update actually writes a snapshot.
        snapshotWriter.maybeCapture(
            cameraId = sourceId,
            cameraLens = cameraLens,
            playerView = playerView
        )
    }

    override fun onPause() {
        LogTree.log("pause")
        Logger.d("pause")
        // A live stream is not held paused; pausing stops the player outright.
        stop()
    }


    override fun playAtSpeed(from: Long, to: Long, playbackSpeed: ZoomLevel) {
        LogTree.log("play")
        Logger.d("play $sourceId ${hashCode()}")
        super.playAtSpeed(from = from, to = to, playbackSpeed = playbackSpeed)
    }

    override fun onInitFailed() {
        LogTree.log("recover")
        Logger.d("recover $sourceId ${hashCode()} recoverCount=$recoverCount")
        // The retry runs in stop's callback, after teardown. Failures one to three post play()
        // after 1000 ms; the fourth raises the count to 4 and returns.
        stop {
            recoverCount +=1
            if (recoverCount > 3) return@stop

            mainHandler.postDelayed(
                { play() },
                1000L,
            )
        }
    }

    override fun buildSourceObservable(playbackTimestamp: Long, toTimestamp: Long, ): Single<MediaFrameQueue> {
        // The timestamps are ignored, because a live source is always the current stream.
        return fetchStreamInfo()
    }

    override fun attachSource(source: MediaDecoder) {
        bufferController.start()
    }

    /**
     * The latency level fixed at construction picks the policy; onProgress reads a delay only from
     * DelayPolicy.
     */
    override fun createBufferingManager(): FlowControl {
        Logger.d("createBufferingManager: $playbackLatency")
        return when (playbackLatency) {
            BufferingLevel.Low -> ZeroDelayPolicy()
            BufferingLevel.Normal -> StartupPolicy()
            BufferingLevel.Zero -> ProtectController.LatencyPolicy()
        }
    }

    override fun startBufferingIfNeeded() {
        LogTree.log("resumeStream")
        Logger.d("resumeStream")
        super.startBufferingIfNeeded()
        // Metrics start only behind the flag, matching the flag check in stop.
        if(FeatureFlag.LIVE_STREAM_METRICS.isSupported) startMetricsInterval()
    }

    private fun startMetricsInterval() {
        if (metricsSubject.hasComplete()) metricsSubject = PublishSubject.create()

        // Disposes any earlier ticker first, so repeated resumes never run two intervals.
        intervalDisposable.dispose()
        intervalDisposable = Observable
            .interval(10, TimeUnit.SECONDS)
            .subscribeBy(
                onError = IntervalErrorHandler,
                onNext = { metricsSubject.onNext(stats) },
            )
    }

    override fun stop(onStopped: (() -> Unit)?) {
        LogTree.logException(Exception("Player stopped"), "stop")
        Logger.d("stop $sourceId ${hashCode()}")

        if(FeatureFlag.LIVE_STREAM_METRICS.isSupported) {
            // Sends one last stats value before completion, so subscribers see the final numbers.
            metricsSubject.onNext(stats)
            metricsSubject.onComplete()
        }
        // Runs whatever the flag says, so the ticker stops even if the flag changed after it
        // started.
        intervalDisposable.dispose()
        super.stop(onStopped)
    }

    override fun debugInfo(): String {
        return "state=$state currentQuality=${streamProvider.currentQuality()}"
    }

}
