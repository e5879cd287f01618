package org.webrtc;

/** Stand-in for WebRTC's AudioSource (native library not served). */
public class AudioSource extends MediaSource { }
