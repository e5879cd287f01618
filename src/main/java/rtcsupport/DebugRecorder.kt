package rtcsupport

import android.content.Context
import java.io.File
import org.webrtc.RTCStatsReport

/**
 * Writes a call's debug record to the app's cache ("webrtc/call-<start>.log"): the stats reports
 * as they come, then the event log at the end.
 */
class DebugRecorder(private val context: Context) {
    private var file: File? = null

    @Synchronized
    fun start() {
        val dir = File(context.cacheDir, "webrtc").apply { mkdirs() }
        file = File(dir, "call-${System.currentTimeMillis()}.log")
    }

    @Synchronized
    fun recordStats(report: RTCStatsReport) {
        file?.appendText("stats $report\n")
    }

    @Synchronized
    fun writeEventLog(log: String) {
        file?.appendText("eventlog $log\n")
    }

    @Synchronized
    fun stop() {
        file = null
    }
}
