package com.ui.core.models

/**
 * A camera's talkback settings as the console reports them: the audio format the camera takes
 * (codec, channels, sampling rate, bits per sample) and where it listens.
 */
data class TalkBackSettings(
    val typeFmt: String,
    val typeIn: String,
    val bindAddr: String,
    val bindPort: Int,
    val filterAddr: String?,
    val filterPort: Int?,
    val channels: Int,
    val samplingRate: Int,
    val bitsPerSample: Int,
    val quality: Int,
    val url: String?,
)
