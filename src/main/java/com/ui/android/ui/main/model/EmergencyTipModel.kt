/*
 * Epoxy row for an active emergency. lockdown picks the lockdown title and icon, otherwise the
 * evacuation ones are used, and turnOffVisible controls whether the turn-off action is shown.
 */
package com.ui.android.ui.main.model

import androidx.core.view.isVisible
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.ConsoleEmerTipItemBinding

abstract class EmergencyTipModel : ViewBindingEpoxyModel<ConsoleEmerTipItemBinding>() {
    @JvmField
    var tipActive = false
    @JvmField
    var lockdown = false
    @JvmField
    var turnOffVisible = false
    var callback: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.ulp_console_emer_tip_item
    }

    override fun ConsoleEmerTipItemBinding.bindBinding() {
        val context = root.context
        tvTitle.text = context.getString(if (lockdown) R.string.access_emergency_lockdown else R.string.access_emergency_evacuation)
        ivIcon.setImageResource(if (lockdown) R.drawable.icon_emergency_lockdown else R.drawable.icon_emergency_evacuation)
        tvTurnOff.isVisible = turnOffVisible
        // The lambda reads callback on each tap, so the callback may be set after binding, and a
        // tap does nothing while it is null.
        tvTurnOff.setOnClickListener { callback?.invoke() }
    }
}
