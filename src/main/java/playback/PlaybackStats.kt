/*
 * Collects playback statistics: integer samples with a running average, byte and latency values
 * set by callers, and two alternating timers. markStarted opens a buffering interval, and
 * markActive closes it while opening an active interval. Closed intervals add into totals, and the
 * read-only times also count any interval still open.
 */
package playback

import android.os.SystemClock

class PlaybackStats {

    var lastSample = 0
        private set

    val averageSample: Int
        get() {
            // Uses integer division and gives 0 before any sample; samples 3, 4 and 4 give 3.
            return if (sampleCount == 0) 0 else sampleSum / sampleCount
        }

    private var sampleSum = 0
    private var sampleCount = 0

    var startTime: Long = 0L
        private set

    var totalBytes: Long = 0L
        private set

    var latencyMs: Long = 0L
        private set

    private var resetTime = 0L

    private var activeStart: Long? = null

    private var bufferStart: Long? = null

    private var activeTotal: Long = 0L

    private var bufferTotal: Long = 0L

    val activeTime: Long
        get() = activeTotal + activeElapsed()

    val bufferTime: Long
        get() = bufferTotal + bufferElapsed()

    fun markActive() {
        if (activeStart == null) {
            activeStart = SystemClock.elapsedRealtime()
        }
        accumulateBuffer()
    }

    fun markStarted() {

        // On the first call only, startTime becomes the time since markResetTime: a reset at 10000
        // and a start at 12500 give 2500, which also seeds activeTotal. Later calls close the open
        // active interval instead.
        if (startTime <= 0) {
            startTime = SystemClock.elapsedRealtime() - resetTime
            activeTotal = startTime
            activeStart = null
        } else {
            accumulateActive()
        }

        if (bufferStart == null) {
            bufferStart = SystemClock.elapsedRealtime()
        }
    }

    fun recordSample(sample: Int) {
        lastSample = sample
        sampleSum += lastSample
        sampleCount++
    }

    fun setLatencyMs(latencyMs: Long) {
        this.latencyMs = latencyMs
    }

    fun setTotalBytes(totalBytes: Long) {
        this.totalBytes = totalBytes
    }

    fun markResetTime() {
        resetTime = SystemClock.elapsedRealtime()
    }

    /**
     * Closes both open intervals and zeroes latency, but keeps totals, samples and startTime.
     */
    fun reset() {
        latencyMs = 0
        accumulateBuffer()
        accumulateActive()
    }

    private fun activeElapsed(): Long {
        return ElapsedTimer.elapsedSince(activeStart)
    }

    private fun bufferElapsed(): Long {
        return ElapsedTimer.elapsedSince(bufferStart)
    }

    private fun accumulateActive() {
        activeStart?.let {
            activeTotal += SystemClock.elapsedRealtime() - it
        }
        activeStart = null
    }

    private fun accumulateBuffer() {
        bufferStart?.let {
            bufferTotal += SystemClock.elapsedRealtime() - it
        }
        bufferStart = null
    }
}
