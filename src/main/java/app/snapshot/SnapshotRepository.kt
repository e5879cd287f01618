package app.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import camera.CameraLens
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.core.util.AspectRatio
import com.ui.core.util.SnapshotCache
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcUtils
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Repository responsible for retrieving device snapshots, preferring fresh cached bitmaps over remote fetches.
 */
class SnapshotRepository(
    private val context: Context,
    private val rtcService: RtcService,
) {
    private val loggerHolder = lazy {
        LoggerFactory.instance().getLogger(RtcUtils.instance.getTag(), "BitmapHelper")
    }
    private val logger by loggerHolder

    /**
     * Resolved once on first use; if the service returns null then, this repository keeps null.
     */
    private val playerCacheHolder = lazy {
        rtcService.protectService.playerSnapshotCache
    }

    private val playerCache by playerCacheHolder

    /**
     * Entries older than 10000 ms (10 s) are treated as stale by checkCacheFresh.
     */
    private val cacheTimeoutMs: Long = 10000
    /**
     * Every cache key and lookup in this class uses this one ratio.
     */
    private val aspectRatio = AspectRatio.H3_4
    private val maxAttempts = 4

    /**
     * Emit the bitmap held by the player cache, merged with a delayed cache check or remote fetch.
     *
     * @param device Target device.
     * @param lens Target camera lens.
     * @return Stream of bitmaps; fails when no player cache is available.
     */
    fun getSnapshotAsync(device: RtcDevice, lens: CameraLens): Observable<Bitmap> {
        val cache = playerCache
        val snapshotId = cache?.buildCacheKey(device.deviceId, aspectRatio, lens)
        // With no cache, no key can be built, so the stream fails immediately instead of fetching
        // remotely.
        if (snapshotId == null) {
            return Observable.error(Exception("null playerCache"))
        }
        logger.log("getSnapshotId ${device.deviceId}->$snapshotId")
        return Maybe.fromCallable { loadFromPlayerCache(device.deviceId, lens) }.toObservable().mergeWith(
            loadCachedOrRemote(
                snapshotId, device, lens
            )
        )
    }

    /**
     * After a short delay, return the cached bitmap for [imageId] if it is still fresh, or fetch it remotely.
     */
    fun loadCachedOrRemote(
        imageId: String,
        device: RtcDevice,
        cameraLens: CameraLens
    ): Single<Bitmap> {
        return Single.timer(
            250, TimeUnit.MILLISECONDS
        ).flatMap {
            // The memory entry is read inside the callback, not when this method is called, so it
            // reflects the cache at that later point.
            val buffer = checkCacheFresh(
                device.deviceId, playerCache?.getFromMemory(imageId)
            )
            if (null != buffer) Single.just(
                buffer
            ) else fetchRemoteSnapshot(
                device, cameraLens
            )
        }
    }

    /**
     * Expose [RtcService] for composite flows still relying on network operations.
     */
    fun getRtcService(): RtcService = rtcService

    /**
     * Load cached bitmap without triggering remote calls.
     *
     * @param device Target device to resolve the snapshot key.
     * @param lens Camera lens that defines which snapshot variant to read.
     * @return Bitmap when a cache entry exists; null otherwise.
     */
    fun loadCacheOnly(device: RtcDevice, lens: CameraLens = CameraLens.DEFAULT): Bitmap? {
        val cache = playerCache
        val entry = cache?.getOrLoad(device.deviceId, aspectRatio, lens)
        val result = entry?.bitmap
        logger.log("loadCacheOnly ${device.deviceId}, bitmap=$result")
        return result
    }

    /**
     * Fetch a snapshot from the remote device and memorize it.
     *
     * @param device Device to request snapshot from.
     * @param lens Camera lens to capture.
     * @return Stream emitting the decoded bitmap.
     */
    fun fetchRemoteSnapshot(device: RtcDevice, lens: CameraLens): Single<Bitmap> {
        val id = device.deviceId
        return rtcService.snapshotRemote(device, lens).map { buffer ->
            val bitmap = BitmapFactory.decodeByteArray(
                buffer, 0, buffer.size
            )
            // Only PACKAGE lens snapshots record their aspect ratio for the device.
            if (lens == CameraLens.PACKAGE) {
                rtcService.getRtcStorage().savePackageAspectRatio(id, bitmap)
            }
            // Stored under the lens that was requested, so each lens keeps its own snapshot.
            playerCache?.saveSnapshot(id, bitmap, cameraLens = lens)
            bitmap
        }
    }

    private fun checkCacheFresh(id: String, entry: SnapshotCache.CacheEntry?): Bitmap? {
        return entry?.let { e ->
            val bitmap = e.bitmap ?: return null
            val difference = System.currentTimeMillis() - e.cacheTime
            logger.log(
                "checkAvailable $id  ${System.currentTimeMillis()}-${e.cacheTime}=$difference, diff=${
                    difference / 1000
                }s"
            )
            // Example: cached at 1000 ms, now 12000 ms, difference 11000 exceeds 10000, so null.
            // Exactly 10000 still counts as fresh.
            if (difference > cacheTimeoutMs) {
                return null
            }
            return bitmap
        }
    }

    private fun loadFromPlayerCache(id: String, lens: CameraLens): Bitmap? {
        // A missing cache or entry yields null rather than an error.
        val entry = playerCache?.getOrLoad(id, aspectRatio, lens) ?: return null
        return entry.bitmap
    }

}
