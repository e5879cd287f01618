package org.webrtc;

/** Stand-in for WebRTC's VideoEncoderFactory (native library not served). */
public interface VideoEncoderFactory { }
