/*
 * Gives the time on the elapsed-realtime clock since a start stamp, or 0 when no start was
 * recorded.
 */
package playback

import android.os.SystemClock

object ElapsedTimer {

    fun elapsedSince(startTime: Long?): Long {
        val elapsed = if (startTime != null) {
            SystemClock.elapsedRealtime() - startTime
        } else {
            0L
        }

        return elapsed
    }
}
