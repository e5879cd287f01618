package rtcsupport

import com.google.gson.Gson
import org.webrtc.RTCStatsReport

/** The stats reports of one call, kept in order and dumped as JSON when the call closes. */
class EventLog {
    private val entries = mutableListOf<Map<String, Any?>>()

    @Synchronized
    fun addStats(report: RTCStatsReport) {
        entries.add(mapOf("timestampUs" to report.timestampUs, "stats" to report.statsMap))
    }

    /** The log as JSON, or null if it cannot be written. */
    @Synchronized
    fun dump(gson: Gson): String? = runCatching { gson.toJson(entries) }.getOrNull()
}
