package org.webrtc;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for WebRTC's EglRenderer (native library not served): keeps the renderer's state and
 * counts the frames it is handed while it has a surface; it draws nothing.
 */
public class EglRenderer implements VideoSink {
    private final String name;
    private boolean initialized;
    private Object surface;
    private boolean mirror;
    private float layoutAspectRatio;
    private int renderedFrames;

    public EglRenderer(String name) { this.name = name; }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        initialized = true;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) { surface = surfaceTexture; }

    public void releaseEglSurface(Runnable completionCallback) {
        surface = null;
        completionCallback.run();
    }

    public void release() {
        initialized = false;
        surface = null;
    }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setLayoutAspectRatio(float layoutAspectRatio) { this.layoutAspectRatio = layoutAspectRatio; }

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (initialized && surface != null) renderedFrames++;
    }

    public synchronized int getRenderedFrames() { return renderedFrames; }

    @Override
    public String toString() { return "EglRenderer(" + name + ")"; }
}
