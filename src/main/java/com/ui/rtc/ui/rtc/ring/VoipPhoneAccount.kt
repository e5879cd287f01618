package com.ui.rtc.ui.rtc.ring

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import logging.LoggerFactory

/**
 * The app's self-managed phone account: a ringing door call is reported to telecom under it, and
 * telecom hands it to [VoipConnectionService] with the call's session id under "mavericks:arg".
 */
object VoipPhoneAccount {
    private const val ACCOUNT_ID = "door_calls"
    private val logger = LoggerFactory.getInstance().getLogger("voip", "VoipPhoneAccount")

    fun handle(context: Context) =
        PhoneAccountHandle(ComponentName(context, VoipConnectionService::class.java), ACCOUNT_ID)

    fun register(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val account = PhoneAccount.builder(handle(context), "Door calls")
            .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
            .build()
        telecom(context).registerPhoneAccount(account)
    }

    /** Rings the call with [sessionId] through telecom; a refusal is only logged (the notification still rings). */
    fun reportIncoming(context: Context, sessionId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        runCatching {
            register(context)
            val extras = Bundle().apply {
                putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, Bundle().apply { putString("mavericks:arg", sessionId) })
            }
            telecom(context).addNewIncomingCall(handle(context), extras)
        }.onFailure { logger.error(it, "addNewIncomingCall $sessionId") }
    }

    private fun telecom(context: Context) = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
}
