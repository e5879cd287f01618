package rtcsupport;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/** Peer connection events, delivered by PeerConnectionClient to its engine. */
public interface PeerConnectionEvents {
    /** The local offer or answer is ready to send to the far end. */
    void onLocalDescription(SessionDescription sdp);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onIceConnected();

    void onIceDisconnected();

    /** The DTLS (peer connection) state went to connected. */
    void onDtlsConnected();

    void onDtlsDisconnected();

    default void onConnected() { onDtlsConnected(); }

    default void onDisconnected() { onDtlsDisconnected(); }

    void onDataChannel(DataChannel dataChannel);

    void onPeerConnectionClosed();

    void onPeerConnectionError(String description);
}
