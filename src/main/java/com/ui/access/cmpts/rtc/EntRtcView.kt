/*
 * RtcConfig built from the service's context that is always on, talk-enabled and never
 * hard-blocked.
 */
package com.ui.access.cmpts.rtc

import com.ui.rtc.ui.rtc.RtcConfig

class EntRtcView(private val service: RtcServiceImpl) : RtcConfig(service.context) {
    override fun isAlwaysOn(): Boolean = true
    override fun isTalkEnabled(): Boolean = true
    override fun isHardBlocked(): Boolean = false
}
