/*
 * Two boolean flags, both false by default; @Keep shields the class from code shrinking.
 */
package com.ui.android.ui.main

import androidx.annotation.Keep

@Keep
data class MultiDoorHubProp(
    val hasNoDps: Boolean = false,
    val isGateClosingActionNotSetup: Boolean = false
)
