/*
 * Keeps downscaled camera snapshots in two places, keyed by camera id, lens and optionally aspect
 * ratio. The first is a memory LRU sized to a tenth of the heap; the second is a disk LRU holding
 * a PNG and a save time per entry. captureFromPlayer feeds saveSnapshot, and SnapshotThrottle
 * calls captureFromPlayer at most about once a minute. saveSnapshot transforms, scales and writes
 * the image on the io scheduler, cancelling any earlier save for the same camera. getOrLoad reads
 * memory first, then disk, and copies disk hits that carry a bitmap into memory.
 */
package com.ui.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import app.util.BitmapScaler
import camera.CameraLens
import com.ui.core.views.PlayerView
import com.jakewharton.disklrucache.DiskLruCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

class SnapshotCache(
    private val context: Context,
    private val enableRatio: Boolean,
    appVersion: Int,
) {
    class CacheEntry(val bitmap: Bitmap?, val cacheTime: Long)

    companion object {

        private val EMPTY_ENTRY: CacheEntry = CacheEntry(null, 0)
    }

    private val memoryCache by lazy {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Budget is in KiB to match BitmapLruCache.sizeOf; a 512 MiB heap gives 524288 KiB, so the
        // cache gets 52428 KiB.
        val cacheSize = maxMemory / 10
        BitmapLruCache(cacheSize)
    }

    private val diskCache by lazy {
        runCatching {
            val cacheDir = File(context.applicationContext.cacheDir, "ubnt_snapshot_cache")
            if (!cacheDir.exists()) {
                cacheDir.mkdir()
            }
            // Index 0 holds the PNG and index 1 the save time as text, within 25,000,000 bytes in
            // total. If opening fails the value is null, loads return null and saves skip the
            // disk.
            DiskLruCache.open(cacheDir, appVersion, /*valueCount*/ 2, /*maxSize*/ 25_000_000)
        }.onFailure { e -> Timber.w(e, "Error while initializing DiskCache") }
            .getOrNull()
    }

    init {
        // Logging reads both lazy caches, so their setup (heap query, directory creation, disk
        // open) runs on an io thread.
        Schedulers.io().scheduleDirect {
            logInitState()
        }
    }

    private fun logInitState() {
        Timber.v("init Cache $memoryCache $diskCache")
    }


    /**
     * Holds the latest save per camera so that a newer call can cancel it.
     */
    private val pendingSaves: MutableMap<String, Disposable> = mutableMapOf()

    @SuppressLint("BinaryOperationInTimber")
    fun saveSnapshot(
        cameraId: String,
        bitmap: Bitmap,
        sb: StringBuilder = StringBuilder(),
        cameraLens: CameraLens = CameraLens.DEFAULT,
        playerTransform: Matrix? = null,
    ) {
        sb.insert(0, "Save_last_snapshot")
        // Disposing cancels the earlier save if it has not finished, and the new subscription then
        // replaces it in the map.
        pendingSaves[cameraId]?.dispose()
        pendingSaves[cameraId] = Completable.fromAction {
            // A zero-sized bitmap yields null from closestAspectRatio, so the key falls back to
            // H3_4.
            val ratio = AspectRatio.closestAspectRatio(bitmap.width, bitmap.height) ?: AspectRatio.H3_4
            sb.append("(${bitmap.width}x${bitmap.height})")
            val key: String
            val scaled: Bitmap
            if (playerTransform != null) {
                // The key uses the ratio of the transformed output; a 90° rotation turns 1920x1080
                // into 1080x1920, which maps to H9_16 instead of H16_9.
                val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, playerTransform, true)
                sb.append("->(${transformed.width}x${transformed.height})")
                val transformedRatio = AspectRatio.closestAspectRatio(transformed.width, transformed.height)
                key = buildCacheKey(cameraId, transformedRatio ?: ratio, cameraLens)
                scaled = BitmapScaler.scale(transformed, 320)
            } else {
                key = buildCacheKey(cameraId, ratio, cameraLens)
                scaled = BitmapScaler.scale(bitmap, 320)
            }
            sb.append("->(${scaled.width} ${scaled.height})")
            sb.append(" : $key")
            Timber.v(sb.toString())
            saveToDiskCache(key, scaled)
        }.subscribeOn(Schedulers.io()).subscribeBy({
            Timber.w(it, "Error saving snapshot!")
        }, { Timber.d("Snapshot saved!") })
    }

    fun buildCacheKey(
        cameraId: String,
        aspectRatio: AspectRatio,
        cameraLens: CameraLens,
    ): String {
        // Camera "ABC" with H16_9 and DEFAULT gives "abc_h16_9_default". With enableRatio off, all
        // ratios share "abc_default".
        return if (enableRatio) {
            "${cameraId}_${aspectRatio}_${cameraLens.name}".lowercase()
        } else {
            "${cameraId}_${cameraLens.name}".lowercase()
        }
    }

    fun getFromMemory(id: String): CacheEntry? = memoryCache.get(id)

    /**
     * Never returns null: a miss in both caches yields a fresh entry with a null bitmap and time
     * 0.
     */
    fun getOrLoad(cameraId: String, ratio: AspectRatio, cameraLens: CameraLens): CacheEntry = buildCacheKey(cameraId, ratio, cameraLens).let { fileId ->
        memoryCache.get(fileId) ?: loadFromDiskCache(fileId)?.also {
            it.bitmap?.let { bitmap -> memoryCache.put(fileId, it) }
        } ?: CacheEntry(null, 0)
    }

    // internal loading, caching and saving

    private fun loadFromDiskCache(fileId: String): CacheEntry? =
        diskCache?.run {
            get(fileId)?.use {
                // A stream that cannot be decoded gives a null bitmap. The entry is still
                // returned, but getOrLoad does not put it in memory.
                val bitmap = BitmapFactory.decodeStream(it.getInputStream(0))
                // Builds ((fileId, time), bitmap), so the time is result.second below; a time that
                // will not parse becomes 0.
                fileId to (it.getString(1).toLongOrNull() ?: 0L).also { time ->
                    Timber.v("getFromDiskCache $fileId $time/$bitmap")
                } to bitmap
            }
        }?.let { (result, bitmap) ->
            CacheEntry(bitmap, result.second)
        }

    private fun saveToDiskCache(s: String, bitmap: Bitmap) {
        val time = System.currentTimeMillis()
        // Memory is updated before disk, so getFromMemory sees the new snapshot even when the disk
        // write is skipped.
        memoryCache.put(s, CacheEntry(bitmap, time))

        // The edit is null when the disk cache failed to open, or when DiskLruCache already has
        // this key open for editing.
        with(diskCache?.edit(s)) {
            if (this == null) {
                Timber.v("diskCache null edit $s")
                return
            }
            newOutputStream(0).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            set(1, time.toString())
            // Commit publishes both values together. If compression throws first, the edit stays
            // uncommitted and the error reaches the onError logger in saveSnapshot.
            commit()
        }
    }

    class SnapshotThrottle(private val playerSnapshotCache: SnapshotCache) {
        private var lastCaptureTime: Long = 0

        /**
         * automatic capture snapshot once every minute, call this periodically to maybe capture
         */
        fun maybeCapture(
            cameraId: String,
            cameraLens: CameraLens,
            player: PlayerView,
        ) {
            val now = System.currentTimeMillis()
            // The first call only seeds the time to one minute minus one second in the past. If
            // seeded at t=0 (stored as -59000), a call at t=1500 gives 60500 > 60000 and captures;
            // later captures come about one minute apart.
            if (lastCaptureTime != 0L && now - lastCaptureTime > TimeUnit.MINUTES.toMillis(1)) {
                lastCaptureTime = now
                playerSnapshotCache.captureFromPlayer(cameraId, cameraLens, player)
            }
            if (lastCaptureTime == 0L) {
                lastCaptureTime = now - TimeUnit.MINUTES.toMillis(1) + 1000
            }
        }
    }

    fun captureFromPlayer(cameraId: String, cameraLens: CameraLens, player: PlayerView) {
        // When the player has no bitmap, only a log line is written.
        player.bitmap?.let { bitmap ->
            val playerAspectRatio = player.playerAspectRatio
            val videoAspectRatio = player.videoAspectRatio

            saveSnapshot(
                cameraId, bitmap, StringBuilder(" $playerAspectRatio/$videoAspectRatio"), cameraLens = cameraLens, playerTransform = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    player.getTransform(null)
                } else null
            )
        } ?: kotlin.run {
            Timber.d("Couldnt get bitmap from player!")
        }
    }
}
