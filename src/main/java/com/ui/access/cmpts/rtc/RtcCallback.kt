/*
 * Receives events from the call controllers: close, token, error, status, message, ringing,
 * connect and hang-up. Mute and video handlers default to doing nothing.
 */
package com.ui.access.cmpts.rtc

interface RtcCallback {
    fun onClosed()
    fun onTokenReceived(token: String)
    fun onError(error: Throwable)
    fun onStatusChanged(code: String, log: Boolean)
    fun onMuteChanged(isMute: Boolean) {}
    fun onMessage(message: String)
    fun onRinging()
    fun onConnected()
    fun onHangUp()
    fun onVideoChanged(isShowVideo: Boolean) { }
}
