package widget

import android.view.View

object DpConverter {

    /**
     * Enables or disables a control and dims it while disabled.
     */
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }
}
