package org.webrtc;

/** Stand-in for WebRTC's RTCStatsCollectorCallback (native library not served). */
public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
