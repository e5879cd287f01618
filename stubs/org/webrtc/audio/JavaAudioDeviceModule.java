package org.webrtc.audio;

import android.content.Context;

/**
 * Stand-in for WebRTC's JavaAudioDeviceModule (native library not served): keeps the callbacks it
 * is built with; it opens no audio device.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    /** Recorded PCM: format, channel count, sample rate and bytes. */
    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() { return audioFormat; }

        public int getChannelCount() { return channelCount; }

        public int getSampleRate() { return sampleRate; }

        public byte[] getData() { return data; }
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    final SamplesReadyCallback samplesReadyCallback;
    private boolean speakerMute;
    private boolean microphoneMute;

    private JavaAudioDeviceModule(SamplesReadyCallback samplesReadyCallback) {
        this.samplesReadyCallback = samplesReadyCallback;
    }

    /**
     * The context is ignored here; WebRTC's builder uses it to reach the audio manager.
     */
    public static Builder builder(Context context) { return new Builder(); }

    public static class Builder {
        private SamplesReadyCallback samplesReadyCallback;

        /**
         * Each error and state callback setter here drops its argument and returns the builder;
         * WebRTC's builder keeps them for its audio input and output.
         */
        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) { return this; }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) { return this; }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) {
            samplesReadyCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(samplesReadyCallback); }
    }

    /**
     * Empty here; WebRTC's module frees its native side.
     */
    @Override
    public void release() { }

    /**
     * Both mute setters only store a flag in this stub; WebRTC passes the value to its audio
     * output or input.
     */
    @Override
    public void setSpeakerMute(boolean mute) { speakerMute = mute; }

    @Override
    public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
}
