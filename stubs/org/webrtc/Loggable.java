package org.webrtc;

/** Stand-in for WebRTC's Loggable (native library not served): receives the engine's log lines. */
public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
