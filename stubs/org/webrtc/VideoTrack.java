package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for WebRTC's VideoTrack (native library not served): hands its frames to its sinks. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }

    public void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    /** Delivers a frame to the sinks while the track is enabled and live. */
    public void deliver(VideoFrame frame) {
        if (!enabled() || state() != State.LIVE) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
    }
}
