package app.mfa

import sn.a_2

class MfaMethodHolder {
    lateinit var internalProvider: a_2<DefaultMfaMethod>

    fun getMfaMethod(): MfaMethod {
        return internalProvider.get()
    }
}
