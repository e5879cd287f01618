package com.ui.rtc.ui.rtc

import android.content.Context
import com.ui.access.cmpts.rtc.RtcDevice
import app.device.DeviceTypes

abstract class RtcConfig(private val context: Context) {
    abstract fun isHardBlocked(): Boolean
    abstract fun isTalkEnabled(): Boolean

    /**
     * Any blocked state forces false; otherwise the given value passes through.
     */
    fun filterState(orgState: Boolean): Boolean {
        return if (isBlocked()) {
            false
        } else {
            orgState
        }
    }

    /**
     * Defaults to the hard block; subclasses may add further reasons.
     */
    open fun isBlocked(): Boolean = isHardBlocked()

    /** The config allows calls while nothing blocks them. */
    open fun isEnabled(): Boolean = !isBlocked()

    abstract fun isAlwaysOn(): Boolean

    open fun isPreviewOnly(): Boolean = false
    open fun isPreviewAllowed(): Boolean = true

    /** A view-only call: the preview is shown, talk is not offered. */
    open fun isViewOnly(): Boolean = isPreviewOnly()

    /** The texts of the call screen speak to the admin who answers the door (the default wording). */
    open fun isAdminSide(): Boolean = true

    open fun canUseDevice(rtcDevice: RtcDevice): Boolean {
        if (!isTalkEnabled()) {
            return false
        }
        return if (rtcDevice.isCamera()) {
            // Landscape or square cameras only; a null size counts as 0, so two missing sizes
            // pass.
            rtcDevice.width ?: 0 >= (rtcDevice.height ?: 0)
        } else {
            DeviceTypes.isPortrait(context)
        }
    }
}
