/*
 * Receives JavaScript messages from the login web view, each handler registered under the name it
 * returns and given a JSONObject payload. The failure handler shows the payload's message as a
 * toast and passes the page to LoginNavigator. The success handler builds a LoginMfaProcess from
 * the token fields and forwards it to its listener. Results that arrive while the host is paused
 * are held and delivered on resume, so the host must call pause and resume from its own lifecycle.
 */
package login

import androidx.lifecycle.LifecycleOwner

import com.ui.uid.webview.WvWebView

import org.json.JSONObject

import account.ToastHelper

import webbridge.LoginNavigator
import webbridge.WebBridgeHandler

import logging.Logger

import util.parseLongOrNull

object LoginWebCallbacks {

    /**
     * True only for the three listed states; null or any other string gives false.
     */
    fun isTerminalQrState(state: String?): Boolean {
        return when (state) {
            "E_U_UD_QRCODE_CONFIRMED",
            "E_U_UD_QRCODE_CANCELED",
            "E_U_UD_QRCODE_INVALID",
                -> true

            else -> false
        }
    }

    class LoginFailHandler(
        private val page: LifecycleOwner,
        private val appToast: ToastHelper
    ) : WebBridgeHandler() {

        private val messageKey = "message"
        override fun name(): String {
            return "loginFailByWeb"
        }

        override fun handler(): WvWebView.MessageHandler<*, *> =
            WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback> { data, function ->
                Logger.d("=loginFailByWeb=" + data)
                appToast.showTextMessage(data?.optString(messageKey))
                LoginNavigator.onLoginFailed(page)
            }
    }

    class LoginSuccessHandler(private val callback: LoginSuccessListener) : WebBridgeHandler() {

        /**
         * Holds only the latest undelivered result, so a newer message that arrives while paused
         * replaces an older one.
         */
        private var pendingProcess: LoginMfaProcess? = null
        private var resumed = false
        private val accessTokenKey = "accessToken"
        private val refreshTokenKey = "refreshToken"
        private val tokenExpiredKey = "tokenExpired"

        override fun name(): String {
            return "loginSuccessByWeb"
        }

        override fun handler(): WvWebView.MessageHandler<*, *> =
            WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback> { data, function ->
                Logger.i("=loginSuccessByWeb=" + data.length())
                // optString returns an empty string for a missing key, so a payload without
                // accessToken fails hasToken and is dropped.
                val process = LoginMfaProcess(
                    data.optString(accessTokenKey),
                    data.optString(refreshTokenKey),
                    data.optString(tokenExpiredKey)?.parseLongOrNull() ?: 0L
                )
                // Deliver right away only while resumed; otherwise keep it until resume()
                if (process.hasToken() && resumed) {
                    callback.onLoginSuccess(process)
                } else if (process.hasToken()) {
                    pendingProcess = process
                }
            }

        fun pause() {
            resumed = false
        }

        fun resume() {
            resumed = true
            // Cleared after delivery, so each stored result reaches the listener at most once.
            pendingProcess?.let {
                callback.onLoginSuccess(it)
                pendingProcess = null
            }
        }

        interface LoginSuccessListener {
            fun onLoginSuccess(process: LoginMfaProcess)
        }
    }
}
