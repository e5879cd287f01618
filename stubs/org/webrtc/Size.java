package org.webrtc;

/**
 * Stand-in for WebRTC's Size (org.webrtc, a native library no registry here serves): a video
 * frame's width and height.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public String toString() { return width + "x" + height; }

    @Override public boolean equals(Object other) {
        return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
    }

    @Override public int hashCode() { return 65537 * width + 1 + height; }
}
