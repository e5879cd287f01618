package org.webrtc;

/** Stand-in for WebRTC's AudioTrack (native library not served). */
public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) { super(id, AUDIO_TRACK_KIND); }
}
