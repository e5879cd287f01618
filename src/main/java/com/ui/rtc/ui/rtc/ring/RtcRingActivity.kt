package com.ui.rtc.ui.rtc.ring

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.data.models.access.RemoteCallPayload
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.rtc.ui.rtc.RtcService

/**
 * Started by the telecom path for a ringing call: it opens the call screen on that call, which
 * rings with answer and decline, and closes itself.
 */
class RtcRingActivity : AppCompatActivity() {

    @Suppress("UnusedPrivateMember")
    private object RequireRtcService : Function0<RtcService> {
        override fun invoke(): RtcService = RtcService.requireService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val payload = intent.getParcelableExtra<RemoteCallPayload>(RtcService.KEY_ACTIVITY_ARG)
        startActivity(RemoteCallManager.createCallIntent(this, payload))
        finish()
    }
}
