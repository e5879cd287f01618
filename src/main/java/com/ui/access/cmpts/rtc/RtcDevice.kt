/*
 * Base for a device a call can target, giving ids, type, online state and the choice of provider.
 * Its defaults assume a non-camera with a DEFAULT door action, SINGLE gate mode and a display id
 * equal to the door id, and subclasses override these. It is Parcelable so it can travel in a
 * Parcel.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import android.os.Parcelable
import app.device.DeviceTypes
import com.ui.core.util.AspectRatio
import logging.Logger
import camera.ClientKeyInfo

abstract class RtcDevice : Parcelable {
    abstract fun isOnline(forceOnline: Boolean = false): Boolean
    abstract val deviceType: String
    abstract val deviceId: String
    abstract val doorId: String
    open val doorAction: DoorCommand
        get() = DoorCommand.DEFAULT
    open val height: Int?
        get() = null
    open val width: Int?
        get() = null

    /**
     * Cameras take the ratio closest to their width and height. Other devices get H4_3 when isUda
     * matches deviceType, and H3_4 otherwise.
     */
    open val aspectRatio get() =
        if (isCamera()) {
            AspectRatio.closestAspectRatio(width, height)
        } else {
            if (DeviceTypes.isUda(deviceType)) AspectRatio.H4_3 else AspectRatio.H3_4
        }

    open fun prefersHighQuality() = false
    open fun hasPackageCamera() = false
    open fun isCamera() = false
    open fun isSpeakerless() = false

    /** Set on the device the user last chose for this door; such a device is listed first. */
    var preferred: Boolean = false

    fun isPreferred() = preferred


    /**
     * 是否能远程开门
     */
    open fun canUnlockRemotely() = false

    /**
     * Non-cameras count as video capable. A camera counts only when it can unlock remotely.
     */
    open fun isVideoCapable() = !isCamera() || canUnlockRemotely()

    abstract fun getDisplayName(context: Context): String

    open val displayId: String get() = doorId

    open val gateMode: DoorUnlockMode?
        get() = DoorUnlockMode.SINGLE

    /**
     * Starts at HIGH when high quality is preferred, else null. When adaptive quality is not
     * allowed, a HIGH start or a HIGH sessionQuality becomes ADAPTIVE. When it is allowed,
     * sessionQuality is ignored, so with the defaults the result is null.
     */
    open fun resolveQuality(sessionQuality: ClientKeyInfo?): ClientKeyInfo? {
        var quality = if (prefersHighQuality()) ClientKeyInfo.HIGH else null
        if (!allowsAdaptiveQuality()) {
            if (quality == ClientKeyInfo.HIGH) quality = ClientKeyInfo.ADAPTIVE
            if (sessionQuality == ClientKeyInfo.HIGH) quality = ClientKeyInfo.ADAPTIVE
        }
        return quality
    }

    open fun allowsAdaptiveQuality() = true

    abstract fun getRtcType(forceType: RtcProvider? = null, logger: Logger? = null): RtcProvider
}
