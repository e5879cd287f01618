package org.webrtc;

/**
 * Stand-in for WebRTC's VideoSink (org.webrtc, a native library no registry here serves): a
 * receiver of decoded video frames.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
