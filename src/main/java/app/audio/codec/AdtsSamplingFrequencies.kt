package app.audio.codec

/** The ADTS header's sampling frequency table; a rate's index is what the header carries. */
val adtsSamplingFrequencies = listOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
