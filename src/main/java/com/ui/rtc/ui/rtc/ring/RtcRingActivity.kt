package com.ui.rtc.ui.rtc.ring

import com.ui.rtc.ui.rtc.RtcService

class RtcRingActivity {

    @Suppress("UnusedPrivateMember")
    private object RequireRtcService : Function0<RtcService> {
        override fun invoke(): RtcService = RtcService.requireService()
    }

}
