package org.webrtc;

/** Stand-in for WebRTC's SoftwareVideoDecoderFactory (native library not served). */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory { }
