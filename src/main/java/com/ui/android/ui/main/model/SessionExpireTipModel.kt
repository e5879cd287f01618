/*
 * Epoxy row showing tip text and a reauthenticate action. The click handler reads callback only
 * when tapped, so a callback set after binding still runs, and a null one does nothing.
 */
package com.ui.android.ui.main.model

import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import ui.binding.ReauthTipBinding

abstract class SessionExpireTipModel : ViewBindingEpoxyModel<ReauthTipBinding>() {
    @JvmField
    var text = ""

    var callback: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.ulp_session_expire_tip_item
    }

    override fun ReauthTipBinding.bindBinding() {
        tvTip.text = text
        tvReauthenticate.setOnClickListener { callback?.invoke() }
    }
}
