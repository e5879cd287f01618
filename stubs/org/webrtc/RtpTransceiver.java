package org.webrtc;

/** Stand-in for WebRTC's RtpTransceiver (native library not served): a local track and its remote pair. */
public class RtpTransceiver {
    private final MediaStreamTrack senderTrack;
    private final RtpReceiver receiver;

    public RtpTransceiver(MediaStreamTrack senderTrack, RtpReceiver receiver) {
        this.senderTrack = senderTrack;
        this.receiver = receiver;
    }

    public MediaStreamTrack getSenderTrack() { return senderTrack; }

    public RtpReceiver getReceiver() { return receiver; }
}
