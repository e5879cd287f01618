/*
 * Supplies a fixed token: the init parameters are ignored and the Single emits the constructor
 * value as soon as it is subscribed to.
 */
package app.twilio

import com.ui.access.cmpts.rtc.RtcEngineController
import io.reactivex.rxjava3.core.Single

class StaticTokenInitializer constructor(private val token: String = "") : TokenInitializer() {
    override fun fetchToken(initParam: RtcEngineController.RtcInitParam): Single<String> = Single.just(token)
}
