package org.webrtc;

/** Stand-in for WebRTC's VideoCapturer (native library not served). */
public interface VideoCapturer {
    boolean isScreencast();

    void dispose();
}
