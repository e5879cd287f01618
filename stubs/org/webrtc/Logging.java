package org.webrtc;

/** Stand-in for WebRTC's Logging (native library not served). */
public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
