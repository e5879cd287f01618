package app.stream

import com.ui.access.cmpts.rtc.RtcDevice

// The device's flags as the camera engine reads them: as properties.

val RtcDevice.isCamera: Boolean get() = isCamera()

fun RtcDevice.getIsCamera(): Boolean = isCamera()

val RtcDevice.isSpeakerless: Boolean get() = isSpeakerless()

val RtcDevice.canUnlockRemotely: Boolean get() = canUnlockRemotely()

val RtcDevice.isVideoCapable: Boolean get() = isVideoCapable()
