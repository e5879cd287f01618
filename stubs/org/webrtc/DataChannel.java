package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WebRTC's DataChannel (native library not served). It opens when its peer connection
 * connects; what is sent on it is kept in order (the stand-in has no transport).
 */
public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final List<ByteBuffer> sent = new ArrayList<>();
    private Observer observer;
    private State state = State.CONNECTING;

    public DataChannel(String label) { this.label = label; }

    public String label() { return label; }

    public synchronized State state() { return state; }

    public synchronized void registerObserver(Observer observer) { this.observer = observer; }

    public synchronized void unregisterObserver() { observer = null; }

    /**
     * In this stub the payload is only copied into the sent list and onBufferedAmountChange never
     * fires, unlike WebRTC, which queues the data for the far end.
     */
    public boolean send(Buffer buffer) {
        synchronized (this) {
            if (state != State.OPEN) return false;
            ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
            copy.put(buffer.data.duplicate()).flip();
            sent.add(copy);
        }
        return true;
    }

    /** The payloads sent so far. */
    public synchronized List<ByteBuffer> sentBuffers() { return new ArrayList<>(sent); }

    /** Hands a message from the far end to the observer. */
    public void receive(Buffer buffer) {
        Observer target;
        synchronized (this) { target = observer; }
        if (target != null) target.onMessage(buffer);
    }

    void setState(State newState) {
        Observer target;
        synchronized (this) {
            if (state == newState) return;
            state = newState;
            target = observer;
        }
        if (target != null) target.onStateChange();
    }

    /**
     * Goes straight to CLOSED and notifies the observer at once, unlike WebRTC, which passes
     * through CLOSING asynchronously.
     */
    public void close() { setState(State.CLOSED); }

    public void dispose() { setState(State.CLOSED); }
}
