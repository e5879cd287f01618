package com.ui.unifi.core.base.net.client;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Stand-in for the console SDK's media stream controller (binary-only SDK; the console is a
 * device and is not rebuilt). It keeps the streams opened on one connection by their msid. A
 * stream hands the console's frames to the sinks added to it (a frame each time a sink is added,
 * on the SDK's thread); a command sent for a stream ("resume", "mute", "unmute", "remove")
 * becomes the stream's state, and "remove" closes it and reports it through {@link #events()}.
 */
public class MediaStreamController {
    /** A media stream id as the console hands it out. */
    public static final class Msid {
        public final String msid;

        public Msid(String msid) { this.msid = msid; }

        public String getMsid() { return msid; }

        @Override public boolean equals(Object o) {
            return o instanceof Msid && Objects.equals(((Msid) o).msid, msid);
        }

        @Override public int hashCode() { return Objects.hashCode(msid); }

        @Override public String toString() { return msid; }
    }

    public static class Stream {
        private final Msid msid;
        private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
        private volatile String state = "new";

        public Stream(Msid msid) {
            this.msid = msid;
        }

        public Stream(String msid) {
            this(new Msid(msid));
        }

        public Msid getMsid() { return msid; }

        public String getState() { return state; }

        /** The console's next frame follows on the SDK's thread and reaches every sink (none once removed). */
        public void addSink(VideoSink sink) {
            sinks.add(sink);
            Schedulers.io().scheduleDirect(() -> deliver(new VideoFrame(1280, 720, 0, System.nanoTime())));
        }

        public void removeSink(VideoSink sink) { sinks.remove(sink); }

        /** Frames arrive only while the stream is not removed. */
        public void deliver(VideoFrame frame) {
            if ("remove".equals(state)) return;
            for (VideoSink sink : sinks) sink.onFrame(frame);
        }
    }

    /** A stream opened through {@link #openStream(Msid)}. */
    public static class MediaStream extends Stream {
        public MediaStream(Msid msid) { super(msid); }
    }

    public abstract static class Event {
        public static final class RemoteStreamRemoved extends Event {
            public final Msid msid;

            public RemoteStreamRemoved(Msid msid) { this.msid = msid; }

            public Msid getMsid() { return msid; }
        }
    }

    private final String connectionId;
    private final Map<Msid, MediaStream> streams = new ConcurrentHashMap<>();
    private final Map<Msid, Boolean> talkback = new ConcurrentHashMap<>();
    private final PublishProcessor<Event> events = PublishProcessor.create();
    private final PublishProcessor<Msid> changes = PublishProcessor.create();

    public MediaStreamController(String connectionId) {
        this.connectionId = connectionId;
    }

    public MediaStreamController() {
        this("local");
    }

    public String getConnectionId() { return connectionId; }

    public Flowable<Event> events() { return events; }

    public Single<MediaStream> openStream(Msid msid) {
        return Single.fromCallable(() -> {
            MediaStream stream = new MediaStream(msid);
            streams.put(msid, stream);
            changes.onNext(msid);
            return stream;
        });
    }

    public Single<Boolean> checkStream(Msid msid) {
        return Single.fromCallable(() -> streams.containsKey(msid));
    }

    /** Emits whether the stream is open now and again on each change. */
    public Flowable<Boolean> observeMsidOpen(Msid msid) {
        return changes.filter(msid::equals).startWithItem(msid)
                .map(m -> streams.containsKey(m)).distinctUntilChanged();
    }

    /** Starts talkback into a stream; false when the console does not know the stream. */
    public boolean startMediaStream(Msid msid) {
        if (!streams.containsKey(msid)) return false;
        talkback.put(msid, true);
        return true;
    }

    public boolean stopMediaStream(Msid msid) {
        if (!streams.containsKey(msid)) return false;
        talkback.put(msid, false);
        return true;
    }

    public boolean isTalkbackOn(Msid msid) { return Boolean.TRUE.equals(talkback.get(msid)); }

    public void sendCommand(Stream stream, String command) {
        stream.state = command;
        if ("remove".equals(command) && streams.remove(stream.getMsid()) != null) {
            changes.onNext(stream.getMsid());
            events.onNext(new Event.RemoteStreamRemoved(stream.getMsid()));
        }
    }
}
