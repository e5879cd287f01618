/*
 * Records a wall-clock stamp for each step of a call and reports how long each step took after the
 * start, as a Bundle. Call markStart first, because every interval is measured against startTime,
 * which stays 0 until then.
 */
package com.ui.rtc.ui.rtc

import android.os.Bundle
import androidx.core.os.bundleOf

class CallTimings {
    private var startTime: Long = 0
    private var ackTime: Long = 0
    private var joinTime: Long = 0
    private var frameTime: Long = 0

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun markAck() {
        ackTime = System.currentTimeMillis()
    }

    fun markJoin() {
        joinTime = System.currentTimeMillis()
    }

    fun markFrame() {
        frameTime = System.currentTimeMillis()
    }

    fun formatSeconds(mill: Long?): String {
        val sec = (mill ?: 0) / 1000
        return "$sec s"
    }

    private fun clampToZero(time: Long) = if (time < 0) 0L else time

    /**
     * A negative gap is clamped to 0, as happens when a step is never marked (0 minus start).
     * connection_time is truncated to whole seconds, so 2999 ms gives "2 s".
     */
    fun toBundle(): Bundle {
        val endTime = System.currentTimeMillis()
        return bundleOf(
            "ack_time" to clampToZero(ackTime - startTime),
            "join_time" to clampToZero(joinTime - startTime),
            "frame_time" to clampToZero(frameTime - startTime),
            "connection_time" to formatSeconds(endTime - startTime)
        )
    }
}
