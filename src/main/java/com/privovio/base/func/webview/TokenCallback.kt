package com.privovio.base.func.webview

import io.reactivex.ObservableEmitter

/**
 * Passes MfaPopFragment's listener results to the emitter from processWithResult's MFA branch.
 */
class TokenCallback(private val emitter: ObservableEmitter<String>) : MfaPopFragment.Listener {
    override fun onToken(stateToken: String) {
        // emit the token, then complete the stream
        emitter.onNext(stateToken)
        emitter.onComplete()
    }

    override fun onError() {
        // fail the stream
        emitter.onError(Exception("vpn mfa"))
    }
}
