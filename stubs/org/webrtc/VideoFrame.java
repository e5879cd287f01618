package org.webrtc;

/**
 * Stand-in for WebRTC's VideoFrame (org.webrtc, a native library no registry here serves): one
 * decoded frame's size, rotation and time.
 */
public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(int width, int height, int rotation, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotatedWidth() { return rotation % 180 == 0 ? width : height; }

    public int getRotatedHeight() { return rotation % 180 == 0 ? height : width; }

    public int getRotation() { return rotation; }

    public long getTimestampNs() { return timestampNs; }

    /** The frame's pixel buffer; the stand-in's carries only its size. */
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public Buffer getBuffer() {
        return new Buffer() {
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
        };
    }
}
