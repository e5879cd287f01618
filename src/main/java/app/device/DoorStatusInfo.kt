/*
 * Holds the UI state of a door: a status code (-1 by default), text, an unlock flag, and optional
 * styling for the action button, view and tip icon.
 */
package app.device

import android.content.Context

data class DoorStatusInfo(
    val status: Int = -1,
    val text: String = "",
    val disableUnlock: Boolean = false,
    // action button
    val actionIcon: Int? = null,
    val actionIconTint: Int? = null,
    val actionBtnText: String? = null,
    // view
    val textShort: String? = null,
    val btnBgTint: Int? = null,
    val textColor: Int? = null,
    // extra tip icon
    val extTipIcon: Int? = null,
    val extTipIconCallback: (Context.() -> Unit)? = null
) {
    fun status(): Int = status
}
