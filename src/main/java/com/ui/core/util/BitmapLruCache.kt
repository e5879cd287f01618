package com.ui.core.util

import r.t

internal class BitmapLruCache internal constructor(size: Int) : t<String, SnapshotCache.CacheEntry>(size) {
    /**
     * Weight in KiB, the unit of SnapshotCache's budget; entries without a bitmap weigh 0.
     */
    override fun h(key: String, value: SnapshotCache.CacheEntry): Int {
        return (value.bitmap?.byteCount ?: 0) / 1024
    }
}
