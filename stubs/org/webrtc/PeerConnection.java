package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WebRTC's PeerConnection (native library not served). It runs the offer/answer
 * bookkeeping for real: created descriptions list the added tracks, setting the local one gathers
 * one host candidate, and once both descriptions are set and the far end's candidate is known (added,
 * or inside its description) the connection reports ICE and DTLS connected, opens its data channel and delivers a first frame on the remote video track. No media
 * or packets flow.
 */
public class PeerConnection {
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum KeyType { RSA, ECDSA }
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) { return new Builder(Collections.singletonList(uri)); }

        public static Builder builder(List<String> uris) { return new Builder(uris); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) { this.urls = new ArrayList<>(urls); }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }

        @Override
        public String toString() { return urls + " [" + username + "]"; }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onConnectionChange(PeerConnectionState newState) { }

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) { }
    }

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public RTCConfiguration getConfiguration() { return configuration; }

    /**
     * The init argument is ignored in this stub, whereas WebRTC applies its ordering, retransmit,
     * protocol and id settings to the channel.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }

    /** Adds a local track; a transceiver pairs it with a remote track of the same kind. */
    public boolean addTrack(MediaStreamTrack track, List<String> streamIds) {
        // Returns a boolean where WebRTC returns the RtpSender, and a null track here quietly
        // becomes a video transceiver.
        String kind = track == null ? MediaStreamTrack.VIDEO_TRACK_KIND : track.kind();
        String remoteId = "remote-" + kind + transceivers.size();
        MediaStreamTrack remote = MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind) ? new AudioTrack(remoteId) : new VideoTrack(remoteId);
        transceivers.add(new RtpTransceiver(track, new RtpReceiver(remote)));
        return true;
    }

    public List<RtpTransceiver> getTransceivers() { return new ArrayList<>(transceivers); }

    public synchronized SessionDescription getLocalDescription() { return localDescription; }

    public synchronized SessionDescription getRemoteDescription() { return remoteDescription; }

    public synchronized PeerConnectionState connectionState() { return connectionState; }

    /**
     * Calls back synchronously on the caller's thread and ignores the constraints, unlike WebRTC,
     * which answers asynchronously on its signaling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (getRemoteDescription() == null || getRemoteDescription().type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Any description is accepted and onSetFailure is never called; each call emits one fixed
        // loopback host candidate, whereas WebRTC validates the description and gathers candidates
        // from the network interfaces and the configured ICE servers asynchronously.
        synchronized (this) { localDescription = sdp; }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(getRemoteDescription() == null ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectIfReady();
    }

    /**
     * Unlike WebRTC, onAddTrack and onAddStream never fire for the far end's tracks; remote tracks
     * exist only as made by addTrack.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        synchronized (this) { remoteDescription = sdp; }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(getLocalDescription() == null ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (remoteDescription == null) return false;
            remoteCandidates.add(candidate);
        }
        connectIfReady();
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        if (candidates == null) return false;
        for (IceCandidate candidate : candidates) remoteCandidates.remove(candidate);
        return true;
    }

    /**
     * The report holds only the connection state and the remote candidate count, not WebRTC's
     * per-object statistics.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        Map<String, Object> stats = new HashMap<>();
        stats.put("connectionState", connectionState().name());
        stats.put("remoteCandidates", remoteCandidates.size());
        callback.onStatsDelivered(new RTCStatsReport(System.currentTimeMillis() * 1000, stats));
    }

    private void connectIfReady() {
        synchronized (this) {
            // CONNECTED is reported with no connectivity check, so this stub never ends in FAILED
            // or DISCONNECTED as WebRTC can.
            if (localDescription == null || remoteDescription == null || connectionState != PeerConnectionState.NEW) return;
            if (remoteCandidates.isEmpty() && !remoteDescription.description.contains("a=candidate")) return;
            connectionState = PeerConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.OPEN);
        for (RtpTransceiver transceiver : transceivers) {
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack) {
                ((VideoTrack) track).deliver(new VideoFrame(640, 480, 0, System.nanoTime()));
            }
        }
    }

    public void close() {
        synchronized (this) {
            if (connectionState == PeerConnectionState.CLOSED) return;
            connectionState = PeerConnectionState.CLOSED;
        }
        for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    public void dispose() { close(); }

    /**
     * Writes only session lines, one m= line per transceiver and one for data channels, without
     * the ICE credentials, DTLS fingerprint or codec rtpmap lines WebRTC puts in its descriptions.
     */
    private String buildSdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(Math.abs(UUID.randomUUID().getMostSignificantBits()))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < transceivers.size(); i++) {
            MediaStreamTrack track = transceivers.get(i).getReceiver().track();
            String kind = track.kind();
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append("audio".equals(kind) ? "111" : "96")
                    .append("\r\na=mid:").append(i).append("\r\n");
        }
        if (!dataChannels.isEmpty()) sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
        return sdp.toString();
    }
}
