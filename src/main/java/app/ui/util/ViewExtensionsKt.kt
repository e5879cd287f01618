/*
 * Enables or disables a view, showing it at half opacity when disabled.
 */
package app.ui.util

import android.view.View

fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
