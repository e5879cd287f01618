package app.twilio

import com.ui.access.cmpts.rtc.RtcEngineController
import nm.u_2

/**
 * initParam is ignored, so every call yields the same token.
 */
class StaticTokenInitializer constructor(private val token: String = "") : TokenInitializer() {
    override fun fetchToken(initParam: RtcEngineController.RtcInitParam): u_2<String> = u_2.z(token)
}
