package rtcsupport;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/** Signalling events, delivered by AppRtcClient to its engine. */
public interface SignalingEvents {
    /** The room was joined: whether this side sends the offer, else the far end's offer. */
    class ConnectedParams {
        public final boolean isInitiator;
        public final SessionDescription sdp;

        public ConnectedParams(boolean isInitiator, SessionDescription sdp) {
            this.isInitiator = isInitiator;
            this.sdp = sdp;
        }
    }

    void onConnectedToRoom(ConnectedParams params);

    void onRemoteDescription(SessionDescription sdp);

    void onRemoteIceCandidate(IceCandidate candidate);

    void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

    /** The signalling channel opened (true) or the far end left it (false). */
    void onSignalingEnable(boolean enabled);

    void onRoomFull();

    void onChannelError(String description);
}
