package org.webrtc;

/** Stand-in for WebRTC's VideoSource (native library not served). */
public class VideoSource extends MediaSource {
    private final boolean isScreencast;

    public VideoSource(boolean isScreencast) { this.isScreencast = isScreencast; }

    public boolean isScreencast() { return isScreencast; }
}
