package org.webrtc;

/** Stand-in for WebRTC's SoftwareVideoEncoderFactory (native library not served). */
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory { }
