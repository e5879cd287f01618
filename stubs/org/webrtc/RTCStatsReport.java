package org.webrtc;

import java.util.Collections;
import java.util.Map;

/** Stand-in for WebRTC's RTCStatsReport (native library not served): a timestamp and named values. */
public class RTCStatsReport {
    private final long timestampUs;
    /**
     * Values here are plain objects; WebRTC's report maps ids to RTCStats.
     */
    private final Map<String, Object> statsMap;

    public RTCStatsReport(long timestampUs, Map<String, Object> statsMap) {
        this.timestampUs = timestampUs;
        this.statsMap = Collections.unmodifiableMap(statsMap);
    }

    public double getTimestampUs() { return timestampUs; }

    public Map<String, Object> getStatsMap() { return statsMap; }

    @Override
    public String toString() { return "{timestampUs: " + timestampUs + ", stats: " + statsMap + "}"; }
}
