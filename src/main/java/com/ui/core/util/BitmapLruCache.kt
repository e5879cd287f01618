/*
 * Sizes each cache entry by its bitmap's byte count in KiB, and counts an entry with no bitmap as
 * zero.
 */
package com.ui.core.util

import androidx.collection.LruCache

internal class BitmapLruCache internal constructor(size: Int) : LruCache<String, SnapshotCache.CacheEntry>(size) {
    override fun sizeOf(key: String, value: SnapshotCache.CacheEntry): Int {
        return (value.bitmap?.byteCount ?: 0) / 1024
    }
}
