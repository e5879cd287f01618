package org.webrtc;

/**
 * Stand-in for WebRTC's EglBase (org.webrtc, a native library no registry here serves): the shared
 * GL context handle the renderers and codec factories are given. It holds no real EGL context.
 */
public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    interface Context {
        long getNativeEglContext();
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        Context context = () -> 0L;
        return new EglBase() {
            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() { }
        };
    }
}
