package com.ui.core

/**
 * Optional features of the stream layer. Each is off unless turned on (a developer option); a
 * feature the console must support, such as live-stream metrics, stays off by default.
 */
enum class FeatureFlag {
    LIVE_STREAM_METRICS;

    @Volatile
    @get:JvmName("getSupported")
    @set:JvmName("setSupported")
    var isSupported: Boolean = false

    fun isSupported(): Boolean = isSupported
}

typealias Features = FeatureFlag
