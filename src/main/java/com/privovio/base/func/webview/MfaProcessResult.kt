/*
 * Gson fills this result from an MFA check response and accepts either snake_case or camelCase
 * keys for the two token fields. processWithResult then maps status to an Observable<String>. For
 * MFA, TokenCallback drives that stream once MfaPopFragment reports back.
 */
package com.privovio.base.func.webview

import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import webbridge.InitCallback

@Keep
data class MfaProcessResult(
    @SerializedName(value = "policy") val policy: JsonElement?,
    @SerializedName("state_token", alternate = ["stateToken"])val stateToken: String?,
    @SerializedName("state_token_expired_at", alternate = ["stateTokenExpiredAt"])val stateTokenExpiredAt: Int?,
    @SerializedName(value = "status") val status: String?
) {
    companion object {
        const val STATUS_SUCCESS = "SUCCESS"

        const val STATUS_DENY = "DENY"

        const val STATUS_MFA_REQUIRED = "MFA_REQUIRED"

        const val TOKEN_PASS = ""
    }

    fun isDeny(): Boolean = status == STATUS_DENY

    fun needProcess2Mfa(): Boolean = status == STATUS_MFA_REQUIRED

    fun processWithResult(
        url: String,
        fragmentManager: FragmentManager,
        initCallback: InitCallback
    ): Observable<String> {
        // SUCCESS emits the state token, DENY fails, MFA_REQUIRED shows the MFA dialog and emits the token it returns
        return when (status) {
            // A SUCCESS with a null token still emits TOKEN_PASS instead of null, since
            // Observable.just rejects null values.
            STATUS_SUCCESS -> Observable.just(stateToken ?: TOKEN_PASS)
            STATUS_DENY -> Observable.error(Exception(STATUS_DENY))
            // Observable.create is lazy, so the dialog is shown only when the stream is
            // subscribed, and again on each new subscription.
            STATUS_MFA_REQUIRED -> Observable.create {
                // Here this is the enclosing result, not the emitter, so the whole object is
                // serialized with its SerializedName keys and handed to the dialog.
                val policyJson = Gson().toJson(this)
                val cb = TokenCallback(it)
                MfaPopFragment(url, policyJson, cb, initCallback)
                    .show(fragmentManager, "MfaPopFragment")
            }
            else -> Observable.just(TOKEN_PASS)
        }
    }
}
