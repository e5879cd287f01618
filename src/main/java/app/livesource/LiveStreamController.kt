/*
 * Opens camera channels as MediaStream2 instances, wraps each in a MediaFrameQueue and caches it
 * by key, so repeated observeLiveSource calls for one camera, lens and quality reuse the same
 * queue. A state listener on each stream attaches frame metrics when it opens and drops the cache
 * entry on close or error, so a later request opens a fresh channel. Opening a stream also starts,
 * once, a bitrate subscription that pushes each emitted bitrate to the playback session of the
 * first active stream.
 */
package app.livesource

import com.ui.core.Features
import de.CameraLens
import de.ClientKeyInfo
import de.MediaStream2
import stream.StreamManager
import app.media.MediaCallbacksAdapter
import app.media.MediaFrameQueue
import app.stream.CameraStreamProvider
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.UUID
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pc.MediaFrame
import logging.Logger
import net.jalderen.PlaybackSession
import wg.None
import wg.Optional
import wg.Schedulers
import wg.Some

class LiveStreamController(
    controllerClient: CameraStreamProvider,
    private val schedulers: Schedulers
) {
  /**
   * Replaced through setController; checkConnected and openStream read it at call time, and
   * metrics callbacks read isConnected from whichever provider is current when a frame arrives.
   */
  var controller: CameraStreamProvider = controllerClient
  private val disposables: CompositeDisposable = CompositeDisposable()
  val sources = LiveSourceCache()
  private val bitrateController: BitrateController = BitrateController.Impl(sources, schedulers)
  /**
   * Starts disposed so that the first observeBitrate call subscribes; while it is live, later
   * calls return early.
   */
  private var bitrateSubscription: Disposable = Disposable.disposed()

  /**
   * Takes the result of the bitrate pipeline: an empty session only logs a warning, otherwise the
   * session gets the bitrate as its limit.
   */
  private object BitrateSetter : (Pair<Optional<PlaybackSession>, Long>) -> Unit {
    override fun invoke(args: Pair<Optional<PlaybackSession>, Long>) {
      val (streamOpt, bitrate) = args
      when (streamOpt) {
        None -> Logger.warn("no stream to set bitrate to")
        is Some<*> -> (streamOpt.value as PlaybackSession).setBitrateLimit(bitrate)
      }
    }
  }

  private object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Logger.error(error, "Error while setting bitrate")
    }
  }

  companion object {
    /**
     * Created once when the class loads, so every controller in the process shares the same value.
     */
    val sessionId: String = UUID.randomUUID().toString()

    fun sessionId(): String = sessionId

    private fun onStreamState(
        streamController: LiveStreamController,
        cameraId: String,
        cameraLens: CameraLens,
        streamQuality: ClientKeyInfo,
        stream: MediaStream2,
        state: StreamManager.StreamState,
        event: StreamManager?
    ) {
      // OPEN with a non-null event attaches metrics; CLOSED and ERROR remove the cache entry for
      // this key; every other state is ignored.
      when (state) {
        StreamManager.StreamState.OPEN -> {
          if (event != null) {
            streamController.attachMetrics(stream, event)
          }
        }
        StreamManager.StreamState.CLOSED, StreamManager.StreamState.ERROR -> {
          streamController.removeSource(cameraId, cameraLens, streamQuality)
        }
        else -> {}
      }
    }

    private fun checkConnected(streamController: LiveStreamController) {
      // Thrown inside Completable.fromAction, so the caller's Single fails before any stream is
      // created.
      if (!streamController.controller.useMediaStream()) {
        val error = Exception("Disconnected!")
        throw error
      }
    }
  }

  private fun attachMetrics(stream: MediaStream2, event: StreamManager) {
    // Metrics are attached only when the event is a PlaybackSession and the feature flag is on;
    // each video frame reports along with the controller's current connection state.
    if ((event is PlaybackSession) && Features.LIVE_STREAM_METRICS.isSupported) {
      val callbacks = object : MediaCallbacksAdapter() {
        override fun onVideoFrame(frame: MediaFrame) {
          (event as PlaybackSession).notifyFrameReceived(frame, controller.isConnected)
        }
      }
      stream.frames().subscribe(callbacks)
    }
  }

  private fun openStream(cameraId: String, cameraLens: CameraLens, streamQuality: ClientKeyInfo): MediaStream2 {
    // Called on every open but subscribes only while no bitrate subscription is live.
    observeBitrate()

    val stream = MediaStream2(
        controller.openChannel(cameraId, cameraLens, streamQuality.channelId),
    )

    // The listener captures this stream's key, so a close or error removes exactly the entry the
    // stream was cached under.
    stream.addStateListener { state, event ->
      onStreamState(this, cameraId, cameraLens, streamQuality, stream, state, event)
    }

    return stream
  }

  private fun createStreamSingle(
      cameraId: String,
      cameraLens: CameraLens,
      channelId: ClientKeyInfo
  ): Single<MediaFrameQueue> =
      Single.fromCallable {
        // Runs on subscription; the creation lambda runs inside computeIfAbsent, so a channel is
        // opened at most once per absent key and concurrent callers get the same queue.
        sources.getOrPut(cameraId, cameraLens, channelId) {
          Logger.debug("createStream $cameraId")
          MediaFrameQueue(openStream(cameraId, cameraLens, channelId))
        }
      }

  fun observeLiveSource(
      cameraId: String,
      cameraLens: CameraLens,
      streamQuality: ClientKeyInfo
  ): Single<MediaFrameQueue> {
    val connectedCheck: Completable = Completable.fromAction {
      checkConnected(this)
    }
    Logger.info("observeLiveSource: $cameraId $streamQuality")

    // Order: the connection check, then get or create, then a check for a stream that failed while
    // starting, which removes the entry and turns the throw into an error for the subscriber.
    return connectedCheck
        .andThen(createStreamSingle(cameraId, cameraLens, streamQuality))
        .doOnSuccess { source ->
          Logger.debug("observeLiveSource $cameraId ${source.hashCode()}")
          if (source.stream.hasError()) {
            Logger.debug("observeLiveSource error when init $cameraId")
            removeSource(cameraId, cameraLens, streamQuality)
            throw Exception("observeLiveSource_error")
          }
        }
  }

  fun setBitrateRange(min: Long, max: Long) {
    bitrateController.setRange(min, max)
  }

  /**
   * Stops only the bitrate controller; cached sources and the bitrate subscription are not touched
   * here.
   */
  fun stop() {
    bitrateController.stop()
  }

  /**
   * The var controller already generates a JVM setter named setController, so this method needs
   * another JVM name to avoid a clashing signature.
   */
  @JvmName("switchController")
  fun setController(provider: CameraStreamProvider) {
    controller = provider
  }

  private fun observeBitrate() {
    if (!bitrateSubscription.isDisposed) {
      return
    }
    // switchMapSingle drops a pending session lookup when a new bitrate arrives; an event that is
    // not a PlaybackSession becomes an empty Optional, and results are handled on the main thread.
    bitrateController.start()
    // Pairs each bitrate with the first active stream's playback session, if any
    val events = bitrateController.bitrates()
        .switchMapSingle { bitrate: Long ->
          sources.getActive().firstOrNull()?.observeEvents()?.let { playbackSession ->
            playbackSession.map { Pair(Optional.ofNullable(it as? PlaybackSession), bitrate) }
          } ?: Single.just(Pair(Optional.empty(), bitrate))
        }
        .observeOn(schedulers.mainThread())

    // Errors are logged and end this subscription.
    bitrateSubscription = events.subscribeBy(
        onError = ErrorLogger,
        onNext = BitrateSetter
    )
  }

  private fun removeSource(cameraId: String, cameraLens: CameraLens, streamQuality: ClientKeyInfo) {
    Logger.debug("removeSource $cameraId")
    // Only the map entry is dropped; the stream itself is not closed here.
    sources.remove(cameraId, cameraLens, streamQuality)
  }
}
