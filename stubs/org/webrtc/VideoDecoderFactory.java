package org.webrtc;

/** Stand-in for WebRTC's VideoDecoderFactory (native library not served). */
public interface VideoDecoderFactory { }
