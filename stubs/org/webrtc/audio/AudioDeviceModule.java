package org.webrtc.audio;

/** Stand-in for WebRTC's AudioDeviceModule (native library not served). */
public interface AudioDeviceModule {
    void release();

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
