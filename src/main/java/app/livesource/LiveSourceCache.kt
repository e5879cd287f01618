/*
 * Keeps one MediaFrameQueue per camera, lens and quality key in a concurrent map, so callers
 * asking for the same key share a single queue. getOrPut builds the key and creates the queue
 * lazily, remove drops it, and getActive reads the streams of whatever entries are present.
 */
package app.livesource

import camera.CameraLens
import camera.ClientKeyInfo
import app.stream.MediaStream2
import app.media.MediaFrameQueue
import java.util.concurrent.ConcurrentHashMap

class LiveSourceCache {
    private val sources = ConcurrentHashMap<LiveStreamId, MediaFrameQueue>()

    /**
     * Never replaces an existing entry; defaultValue runs atomically and at most once per absent
     * entry.
     */
    private fun getOrPutById(
        liveStreamId: LiveStreamId,
        defaultValue: () -> MediaFrameQueue
    ): MediaFrameQueue = sources.computeIfAbsent(liveStreamId) { defaultValue() }

    private fun removeById(liveStreamId: LiveStreamId): MediaFrameQueue? =
        sources.remove(liveStreamId)

    /**
     * Closed streams are skipped here but stay in the map until remove is called; the list order
     * follows ConcurrentHashMap iteration, not insertion order.
     */
    fun getActive(): List<MediaStream2> = sources.values
        .map { video -> video.stream }
        .filter { stream -> !stream.isClosed }

    fun getOrPut(
        cameraId: String,
        cameraLens: CameraLens,
        streamQuality: ClientKeyInfo,
        defaultValue: () -> MediaFrameQueue
    ): MediaFrameQueue {
        // Keys compare by their joined string, so two calls with the same camera id, lens and
        // quality text reach the same entry.
        val liveStreamId = LiveStreamId(cameraId, cameraLens, streamQuality)
        return getOrPutById(liveStreamId, defaultValue)
    }

    fun remove(
        cameraId: String,
        cameraLens: CameraLens,
        streamQuality: ClientKeyInfo
    ): MediaFrameQueue? {
        val liveStreamId = LiveStreamId(cameraId, cameraLens, streamQuality)
        return removeById(liveStreamId)
    }
}
