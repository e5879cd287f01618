/*
 * Pairs a main call presenter with an optional side presenter.
 */
package com.ui.rtc.ui.rtc

data class SessionBundle(
    val session: RtcBasePresenter,
    val sideSession: RtcBasePresenter? = null
) {
    fun mainSession() = session
    fun sideSession() = sideSession
}
