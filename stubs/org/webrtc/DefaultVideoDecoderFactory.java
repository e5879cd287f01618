package org.webrtc;

/** Stand-in for WebRTC's DefaultVideoDecoderFactory (native library not served). */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) { }
}
