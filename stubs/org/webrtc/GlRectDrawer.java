package org.webrtc;

/** Stand-in for WebRTC's GlRectDrawer (native library not served). */
public class GlRectDrawer implements RendererCommon.GlDrawer {
    @Override
    public void release() { }
}
