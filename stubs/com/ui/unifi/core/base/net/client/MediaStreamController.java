package com.ui.unifi.core.base.net.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Stand-in for the console SDK's media stream controller (binary-only SDK; the console is a
 * device and is not rebuilt). A stream hands its frames to the sinks added to it; a command sent
 * for a stream ("resume", "mute", "unmute", "remove") becomes the stream's state.
 */
public class MediaStreamController {
    public static class Stream {
        private final String msid;
        private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
        private volatile String state = "new";

        public Stream(String msid) {
            this.msid = msid;
        }

        public String getMsid() { return msid; }

        public String getState() { return state; }

        public void addSink(VideoSink sink) { sinks.add(sink); }

        public void removeSink(VideoSink sink) { sinks.remove(sink); }

        /** Frames arrive only while the stream is not removed. */
        public void deliver(VideoFrame frame) {
            if ("remove".equals(state)) return;
            for (VideoSink sink : sinks) sink.onFrame(frame);
        }
    }

    public void sendCommand(Stream stream, String command) {
        stream.state = command;
    }
}
