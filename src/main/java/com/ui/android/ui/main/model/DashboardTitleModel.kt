/*
 * Epoxy row that shows an optional tip and an optional emergency link, each hidden when there is
 * nothing to show.
 */
package com.ui.android.ui.main.model

import android.view.View
import androidx.core.view.isVisible
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import ui.binding.EmergencyTipBinding

abstract class DashboardTitleModel : ViewBindingEpoxyModel<EmergencyTipBinding>() {
    @JvmField
    var emergency = false
    @JvmField
    var tip = ""
    var clickListener: View.OnClickListener? = null
    override fun getDefaultLayout(): Int {
        return R.layout.ulp_dashboard_locations_title
    }

    override fun EmergencyTipBinding.bindBinding() {
        // A blank tip, such as three spaces, hides the text view, although its text is still set.
        tvTip.isVisible = !tip.isBlank()
        tvTip.text = tip
        tvEmer.isVisible = emergency
        tvEmer.setOnClickListener(clickListener)
    }

}
