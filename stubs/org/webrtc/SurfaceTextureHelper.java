package org.webrtc;

/** Stand-in for WebRTC's SurfaceTextureHelper (native library not served). */
public class SurfaceTextureHelper {
    public void dispose() { }
}
