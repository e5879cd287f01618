package org.webrtc;

/** Stand-in for WebRTC's MediaStreamTrack (native library not served). */
public class MediaStreamTrack {
    public enum State { LIVE, ENDED }

    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;

    protected MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() { return id; }

    public String kind() { return kind; }

    public synchronized boolean enabled() { return enabled; }

    /**
     * Always returns true here; WebRTC returns what the native track reports.
     */
    public synchronized boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public synchronized State state() { return state; }

    public synchronized void dispose() { state = State.ENDED; }

    @Override
    public String toString() { return kind + "Track(" + id + ")"; }
}
