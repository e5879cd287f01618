/*
 * Caches one stream session per camera, lens and channel, and reuses it while the controller
 * reports it open. getStream finds or creates a CachedStream under the streams map lock, then
 * acquireStream either checks the cached session or joins a shared open that is already in flight.
 * A background subscription to controller events clears cached sessions whose msid the remote side
 * removed. Each successful open then sweeps all entries and evicts stale ones. Replacing the
 * client disposes the old event subscription and starts a new one.
 */
package app.livesource

import app.stream.CameraStreamProvider
import camera.CameraLens
import com.ui.unifi.core.base.net.client.MediaStreamController
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import playback.StreamSession
import java.util.concurrent.TimeUnit
import app.rx.mapNotNull
import util.Schedulers
import util.TimeProvider

class MediaStreamManager(
    var protectClient: CameraStreamProvider,
    private val timeProvider: TimeProvider,
    private val schedulers: Schedulers,
) {

    /**
     * Starts out already disposed, so the dispose call in subscribeToStreams is harmless before
     * the first subscription exists.
     */
    private var disposable: Disposable = Disposable.disposed()
    /**
     * Keyed by buildStreamKey and guarded by synchronized(streams). Entries are only ever added;
     * eviction clears an entry's session but keeps the entry.
     */
    private val streams = mutableMapOf<String, CachedStream>()

    /**
     * Subscribes during construction, so protectClient must already be usable here.
     */
    init {
        subscribeToStreams()
    }

    /**
     * Lock order is the streams lock first, then each entry's own lock.
     */
    private fun cleanupMediaStreams() {
        Logger.d("cleanupMediaStreams")
        synchronized(streams) {
            streams.values.forEach { it.evictIfStale() }
        }
    }

    private fun getOrCreateStream(
        cameraId: String,
        cameraLens: CameraLens,
        channelId: Int
    ): CachedStream {
        return synchronized(streams) {
            // For example, camera "cam1" on channel 2 gives "media_stream_cam1_<lens>_2", where
            // <lens> is the lens's toString.
            val streamKey = buildStreamKey(cameraId, cameraLens, channelId)
            // The lookup and the insert happen under one lock, so concurrent callers with the same
            // key get the same instance.
            return@synchronized streams[streamKey] ?: CachedStream(
                cameraId,
                cameraLens,
                channelId
            ).also { mms ->
                streams[streamKey] = mms
            }
        }
    }

    private fun buildStreamKey(cameraId: String, cameraLens: CameraLens, channelId: Int): String {
        return "media_stream_${cameraId}_${cameraLens}_$channelId"
    }

    private fun findMsidForCamera(cameraId: String): MediaStreamController.Msid {
        return synchronized(streams) {
            // Takes the first matching entry, whatever its lens or channel. If no match is found,
            // or its session is null, the method throws.
            val cachedStream = streams.values.find { it.cameraId == cameraId }
            cachedStream?.stream?.stream?.msid ?: throw IllegalStateException("Msid not found for $cameraId")
        }
   }

    // Listens for streams removed on the remote side and drops their cached copies.
    private fun subscribeToStreams() {
        disposable.dispose()
        // onErrorComplete turns a failure to get the controller into an empty completion, so only
        // errors from the event flow itself reach retryWhen.
        val controllerEvents = protectClient
            .mediaStreamController()
            .onErrorComplete()
            .flatMapPublisher { mc: MediaStreamController -> mc.events() }

        val removedStreams = controllerEvents.mapNotNull { event ->
            event as? MediaStreamController.Event.RemoteStreamRemoved
        }
            .map { stream ->
                val msid = stream.msid
                msid
            }
            .subscribeOn(schedulers.background())
            .observeOn(schedulers.background())
            .doOnError { throwable: Throwable ->
                Logger.e(throwable, "Error while listening for media streams! Retrying...")
            }
            .retryWhen { errors: Flowable<Throwable> ->
                errors.delay(1, TimeUnit.SECONDS)
            }

        this@MediaStreamManager.disposable = removedStreams.subscribeBy(
            onError = { throwable: Throwable ->
                Logger.e(throwable, "Error while listening for media streams!")
            },
            onNext = ::onRemoteStreamRemoved
        )
    }

    private fun onRemoteStreamRemoved(
        msid: MediaStreamController.Msid
    ) {
        // Matches by msid equality and drops every entry whose session carries that msid.
        synchronized(streams) {
            streams.values.forEach {
                val streamMsid = it.stream?.stream?.msid
                if (streamMsid == msid) {
                    it.dropCachedStream()
                }
            }
        }
    }

    fun getStream(
        cameraId: String,
        cameraLens: CameraLens,
        channelId: Int
    ): Single<StreamSession> {
        // fromCallable delays the map lookup until subscription, and each subscription acquires
        // again.
        return Single.fromCallable {
            getOrCreateStream(cameraId, cameraLens, channelId)
        }.flatMap { cachedStream ->
            cachedStream.acquireStream()
        }
    }

    fun getMsid(cameraId: String): Single<MediaStreamController.Msid> {
        // A missing msid surfaces as an IllegalStateException error in the Single.
        return Single.fromCallable {
            findMsidForCamera(cameraId)
        }
    }

    private companion object

    // The names the stream provider calls this cache by.

    fun openSession(cameraId: String, cameraLens: CameraLens, channelId: Int): Single<StreamSession> =
        getStream(cameraId, cameraLens, channelId)

    fun fetchMsid(cameraId: String): Single<MediaStreamController.Msid> = getMsid(cameraId)

    /**
     * A Kotlin var property already generates setProtectClient on the JVM, so this method needs a
     * different JVM name to avoid a clash.
     */
    @JvmName("switchProtectClient")
    fun setProtectClient(client: CameraStreamProvider) {
        protectClient = client
        // Resubscribes so that removal events come from the new client.
        subscribeToStreams()
    }

    /**
     * Holds the state for one key. The stream and pendingStream fields are guarded by this
     * instance's monitor.
     */
    inner class CachedStream(
        val cameraId: String,
        private val cameraLens: CameraLens,
        private val channelId: Int
    ) {
        var stream: StreamSession? = null
            private set

        /**
         * A shared cached Single kept while an open is pending, so concurrent acquirers wait on
         * one open instead of starting several.
         */
        private var pendingStream: Single<StreamSession>? = null
        /**
         * Set at construction and on every cache. evictIfStale measures idle time from this value.
         */
        private var lastAccessTime: Long = timeProvider.now()

        private fun cacheStream(stream: StreamSession) {
            synchronized(this) {
                Logger.d("cacheMediaStream: ${stream.stream.msid}")
                this.stream = stream
                lastAccessTime = timeProvider.now()
            }

            // Called after this instance's lock is released, which keeps the lock order of streams
            // first, then entry.
            cleanupMediaStreams()
        }

        /**
         * Gets the controller, asks the client for the msid, opens the stream, and wraps it
         * together with its controller.
         */
        private fun openNewStream(): Single<StreamSession> {
            return protectClient
                .mediaStreamController()
                .flatMap { mediaStreamController ->
                    protectClient.getMsid(cameraId, cameraLens, channelId)
                        .flatMap { msid ->
                            mediaStreamController.openStream(msid)
                        }
                        .map { stream: MediaStreamController.MediaStream ->
                            StreamSession.ManagedStream(mediaStreamController, stream)
                        }
                }
        }

        private fun readCachedStream(): StreamSession? {
            return this.stream?.also {
                Logger.d("use cached: ${it.stream.msid}")
            }
        }

        private fun getOrStartStream(): Single<StreamSession> {
            // cache() runs the open once and replays the result to every subscriber. doFinally
            // clears pendingStream once a subscriber terminates or disposes.
            return pendingStream ?: openNewStream().doOnSuccess { stream ->
                cacheStream(stream)
            }.cache().also {
                pendingStream = it
            }.doFinally { releasePending() }
        }

        @Synchronized
        private fun releasePending() {
            pendingStream = null
        }

        @Synchronized
        fun dropCachedStream() {
            releasePending()
            stream?.stream?.msid?.let { Logger.d("dropCachedMediaStream: $it") }
            stream = null
        }

        // Reuses the cached stream while the controller reports it open, otherwise opens a new one.
        @Synchronized
        fun acquireStream(): Single<StreamSession> {
            // A null session yields an empty Maybe, which falls through to switchIfEmpty.
            return Maybe.fromCallable { readCachedStream() }
                .flatMap { mediaStream ->
                    protectClient
                        .mediaStreamController()
                        .flatMap { mediaStreamController: MediaStreamController ->
                            mediaStreamController.checkStream(mediaStream.stream.msid)
                        }
                        .flatMapMaybe { isOpen: Boolean ->
                            Logger.d("MediaStream check isOpen=$isOpen")
                            // A closed stream clears pendingStream for later calls. Returning
                            // empty hands over to the switchIfEmpty fallback.
                            if (isOpen) Maybe.just(mediaStream) else {
                                releasePending()
                                Maybe.empty()
                            }
                        }
                }
                .switchIfEmpty(getOrStartStream())
        }

        /**
         * Runs from cleanupMediaStreams while the streams lock is held.
         */
        fun evictIfStale() {
            synchronized(this) {
                val currentStream = stream ?: return
                // Both conditions must hold. With now 5000 and lastAccessTime 3500, idle time is
                // 1500, which exceeds 1000, so eviction depends on isStale. With lastAccessTime
                // 4500, idle time is 500 and the session is kept.
                if (timeProvider.now() - lastAccessTime > 1000 && currentStream.isStale()) {
                    currentStream.remove()
                    // The monitor is reentrant, so calling this @Synchronized method while holding
                    // this lock does not block.
                    dropCachedStream()
                }
            }
        }
    }
}
