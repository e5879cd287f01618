package com.ui.rxcache.stategy

/** Where a cached call takes its data from. */
enum class CacheStrategy {
    /** The cached copy first (when there is one), then the network's, which is stored. */
    CacheAndRemote,

    /** Only the network; the answer is stored. */
    OnlyRemote,

    /** Only the cached copy; nothing when there is none. */
    OnlyCache
}
