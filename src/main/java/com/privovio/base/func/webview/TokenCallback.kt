package com.privovio.base.func.webview

import ol.s_2

/**
 * Passes MfaPopFragment's listener results to the emitter from processWithResult's MFA branch.
 */
class TokenCallback(private val emitter: s_2<String>) : MfaPopFragment.Listener {
    override fun onToken(stateToken: String) {
        // emit the token, then complete the stream
        emitter.d(stateToken)
        emitter.b()
    }

    override fun onError() {
        // fail the stream
        emitter.a(Exception("vpn mfa"))
    }
}
