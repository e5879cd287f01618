package org.webrtc;

import android.content.Context;
import org.webrtc.audio.AudioDeviceModule;

/**
 * Stand-in for WebRTC's PeerConnectionFactory (native library not served): builds the stand-in
 * peer connections, sources and tracks.
 */
public class PeerConnectionFactory {
    private static volatile boolean initialized;
    private static volatile Loggable injectedLogger;

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class InitializationOptions {
        final Context context;
        final boolean enableInternalTracer;
        final Loggable loggable;
        final Logging.Severity severity;

        private InitializationOptions(Context context, boolean enableInternalTracer, Loggable loggable, Logging.Severity severity) {
            this.context = context;
            this.enableInternalTracer = enableInternalTracer;
            this.loggable = loggable;
            this.severity = severity;
        }

        public static Builder builder(Context context) { return new Builder(context); }

        public static class Builder {
            private final Context context;
            private boolean enableInternalTracer;
            private Loggable loggable;
            private Logging.Severity severity = Logging.Severity.LS_INFO;

            Builder(Context context) { this.context = context; }

            public Builder setEnableInternalTracer(boolean enable) { enableInternalTracer = enable; return this; }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                this.loggable = loggable;
                this.severity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context, enableInternalTracer, loggable, severity);
            }
        }
    }

    public static class Builder {
        private Options options;

        public Builder setOptions(Options options) { this.options = options; return this; }

        /**
         * The module and both codec factories are dropped in this stub, unlike WebRTC, which
         * builds the factory with them; the options stored above are never read.
         */
        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) { return this; }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) { return this; }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) { return this; }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
            return new PeerConnectionFactory();
        }
    }

    public static void initialize(InitializationOptions options) {
        // Only the logger is kept; the severity, tracer flag and context are ignored, so the
        // logger gets every message whatever its level, unlike WebRTC.
        injectedLogger = options.loggable;
        initialized = true;
        log("PeerConnectionFactory initialized");
    }

    public static Builder builder() { return new Builder(); }

    public static void stopInternalTracingCapture() { }

    public static void shutdownInternalTracer() { }

    private static void log(String message) {
        Loggable logger = injectedLogger;
        if (logger != null) logger.onLogMessage(message, Logging.Severity.LS_INFO, "PeerConnectionFactory");
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        log("createPeerConnection with " + configuration.iceServers.size() + " ICE servers");
        return new PeerConnection(configuration, observer);
    }

    public VideoSource createVideoSource(boolean isScreencast) { return new VideoSource(isScreencast); }

    /**
     * The source is not linked to the track in this stub.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(id); }

    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }

    public void dispose() { }
}
