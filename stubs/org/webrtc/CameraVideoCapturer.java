package org.webrtc;

/** Stand-in for WebRTC's CameraVideoCapturer (native library not served). */
public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler { }
}
