package playback

import com.ui.core.net.pojos.Camera

/**
 * Selects stream buffering profiles based on playback type.
 */
object StreamProfileSelector {
    /**
     * Selects the appropriate buffering profile for a camera stream.
     *
     * @param isDirect If true, use low-latency profile.
     *                 If false, use normal profile unless the camera is PTZ.
     * @param camera Camera to check for PTZ capability. If PTZ, the low-latency profile is used.
     * @return The appropriate BufferingLevel for the stream
     */
    fun selectProfile(
        isDirect: Boolean,
        camera: Camera? = null,
    ): StreamPlayer.BufferingLevel {
        // When isDirect is true, the camera is not checked. Otherwise a null camera, or isPtz()
        // being false, yields Normal; only an explicit true yields Low.
        return if (isDirect) {
            // Direct: always use low-latency profile
            StreamPlayer.BufferingLevel.Low
        } else {
            // PTZ cameras use low-latency profile, others the normal profile
            if (camera?.isPtz() == true) {
                StreamPlayer.BufferingLevel.Low
            } else {
                StreamPlayer.BufferingLevel.Normal
            }
        }
    }

    /** The profile for a stream without a camera at hand: low latency only on a direct connection. */
    fun defaultPlaybackLatency(isDirect: Boolean): StreamPlayer.BufferingLevel = selectProfile(isDirect)
}
