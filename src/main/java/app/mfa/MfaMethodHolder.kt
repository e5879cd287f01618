/*
 * Hands out DefaultMfaMethod instances; internalProvider must be assigned before getMfaMethod
 * runs.
 */
package app.mfa

import javax.inject.Provider

class MfaMethodHolder {
    lateinit var internalProvider: Provider<DefaultMfaMethod>

    fun getMfaMethod(): MfaMethod {
        return internalProvider.get()
    }
}
