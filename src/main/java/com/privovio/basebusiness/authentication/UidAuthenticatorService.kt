/*
 * Android service whose bind returns the Binder of a UidAccountAuthenticator built on the
 * application context, creating a new one per onBind call.
 */
package com.privovio.basebusiness.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import authenticator.UidAccountAuthenticator

/**
 * 对外提供账户 authenticator 的 Binder
 */
class UidAuthenticatorService : Service() {
    override fun onBind(intent: Intent?): IBinder {
        return UidAccountAuthenticator(this.applicationContext).iBinder
    }
}
