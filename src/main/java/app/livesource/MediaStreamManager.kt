package app.livesource

import app.stream.CameraStreamProvider
import camera.CameraLens
import com.ui.unifi.core.base.net.client.MediaStreamController
import ixradex.h
import logging.Logger
import nm.h_2
import nm.l_2
import nm.u_2
import om.b_2
import playback.StreamSession
import java.util.concurrent.TimeUnit
import util.GroupSelectState
import util.Schedulers
import util.TimeProvider

class MediaStreamManager(
    var protectClient: CameraStreamProvider,
    private val timeProvider: TimeProvider,
    private val schedulers: Schedulers,
) {

    private var disposable: b_2 = b_2.j()
    private val streams = mutableMapOf<String, CachedStream>()

    init {
        subscribeToStreams()
    }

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
            val streamKey = buildStreamKey(cameraId, cameraLens, channelId)
            // Lookup and insert share one lock, so callers with the same key always get the same
            // CachedStream.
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
        // The lens goes into the key through its string form.
        return "media_stream_${cameraId}_${cameraLens}_$channelId"
    }

    private fun findMsidForCamera(cameraId: String): MediaStreamController.Msid {
        return synchronized(streams) {
            // This returns the first cached entry for the camera, whatever its lens or channel. It
            // throws if there is no entry or the entry holds no stream yet.
            val cachedStream = streams.values.find { it.cameraId == cameraId }
            cachedStream?.stream?.stream?.msid ?: throw IllegalStateException("Msid not found for $cameraId")
        }
   }

    // Listens for streams removed on the remote side and drops their cached copies.
    private fun subscribeToStreams() {
        // The previous subscription is disposed first, so only one listener is active after a
        // resubscribe.
        disposable.dispose()
        val controllerEvents = protectClient
            .mediaStreamController()
            .C()
            .f { mc: MediaStreamController -> mc.events() }

        val removedStreams = GroupSelectState.mapNotNull(controllerEvents) { event ->
            event as? MediaStreamController.Event.RemoteStreamRemoved
        }
            .P { stream ->
                val msid = stream.msid
                msid
            }
            .m0(schedulers.background())
            .R(schedulers.background())
            .u { throwable: Throwable ->
                Logger.e(throwable, "Error while listening for media streams! Retrying...")
            }
            .c0 { errors: h_2<Throwable> ->
                errors.o(1, TimeUnit.SECONDS)
            }

        this@MediaStreamManager.disposable = removedStreams.h(
            onError = { throwable: Throwable ->
                Logger.e(throwable, "Error while listening for media streams!")
            },
            onNext = ::onRemoteStreamRemoved
        )
    }

    private fun onRemoteStreamRemoved(
        msid: MediaStreamController.Msid
    ) {
        synchronized(streams) {
            streams.values.forEach {
                val streamMsid = it.stream?.stream?.msid
                // Every cached entry whose msid equals the removed one is dropped, not only the
                // first.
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
    ): u_2<StreamSession> {
        return u_2.x {
            getOrCreateStream(cameraId, cameraLens, channelId)
        }.s { cachedStream ->
            cachedStream.acquireStream()
        }
    }

    fun getMsid(cameraId: String): u_2<MediaStreamController.Msid> {
        return u_2.x {
            findMsidForCamera(cameraId)
        }
    }

    private companion object

    inner class CachedStream(
        val cameraId: String,
        private val cameraLens: CameraLens,
        private val channelId: Int
    ) {
        var stream: StreamSession? = null
            private set

        private var pendingStream: u_2<StreamSession>? = null
        /**
         * This starts at creation and is refreshed only when a new stream is cached. Returning the
         * cached stream does not move it forward.
         */
        private var lastAccessTime: Long = timeProvider.now()

        private fun cacheStream(stream: StreamSession) {
            synchronized(this) {
                Logger.d("cacheMediaStream: ${stream.stream.msid}")
                this.stream = stream
                lastAccessTime = timeProvider.now()
            }

            // This runs after leaving this stream's lock, because cleanup takes the streams lock
            // and then each stream's lock. Calling it while holding this lock would take the two
            // in the opposite order.
            cleanupMediaStreams()
        }

        private fun openNewStream(): u_2<StreamSession> {
            return protectClient
                .mediaStreamController()
                .s { mediaStreamController ->
                    protectClient.getMsid(cameraId, cameraLens, channelId)
                        .s { msid ->
                            mediaStreamController.openStream(msid)
                        }
                        .A { stream: MediaStreamController.MediaStream ->
                            StreamSession.ManagedStream(mediaStreamController, stream)
                        }
                }
        }

        private fun readCachedStream(): StreamSession? {
            return this.stream?.also {
                Logger.d("use cached: ${it.stream.msid}")
            }
        }

        private fun getOrStartStream(): u_2<StreamSession> {
            return pendingStream ?: openNewStream().p { stream ->
                cacheStream(stream)
            }.i().also {
                // The stored request is handed to later callers instead of opening a second
                // stream. releasePending clears it so the next call builds a new one.
                pendingStream = it
            }.m { releasePending() }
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
        fun acquireStream(): u_2<StreamSession> {
            return l_2.g { readCachedStream() }
                .e { mediaStream ->
                    protectClient
                        .mediaStreamController()
                        .s { mediaStreamController: MediaStreamController ->
                            mediaStreamController.checkStream(mediaStream.stream.msid).D()
                        }
                        .u { isOpen: Boolean ->
                            Logger.d("MediaStream check isOpen=$isOpen")
                            if (isOpen) l_2.i(mediaStream) else {
                                // If the controller reports the cached stream closed, the pending
                                // request is cleared, so getOrStartStream opens a new stream
                                // instead of reusing the one that produced the closed stream.
                                releasePending()
                                l_2.d()
                            }
                        }
                }
                .r(getOrStartStream())
        }

        fun evictIfStale() {
            synchronized(this) {
                val currentStream = stream ?: return
                // A stream is evicted only when more than 1000 units of timeProvider.now() have
                // passed since it was cached and it also reports stale. For example, if it was
                // cached at 5000 and it is now 5800, it is kept.
                if (timeProvider.now() - lastAccessTime > 1000 && currentStream.isStale()) {
                    // The stream is removed before the cached reference is cleared, while it is
                    // still reachable.
                    currentStream.remove()
                    dropCachedStream()
                }
            }
        }
    }
}
