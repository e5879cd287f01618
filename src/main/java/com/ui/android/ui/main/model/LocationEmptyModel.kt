/*
 * Epoxy empty-state row whose two texts always come from fixed string resources, so only
 * clickListener varies between instances. The listener is set on the root, which makes the whole
 * row the tap target.
 */
package com.ui.android.ui.main.model

import android.view.View
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import ui.binding.EmptyStateBinding

abstract class LocationEmptyModel : ViewBindingEpoxyModel<EmptyStateBinding>() {
    @JvmField
    var dismissible = false
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.ulp_location_empty_layout
    }

    override fun EmptyStateBinding.bindBinding() {
        val context = root.context
        tvEmpty.text = context.getString(R.string.uum_no_permission)
        tvEmptyTip.text = context.getString(R.string.uum_talk_location_empty_tip_door_attendant)
        root.setOnClickListener(clickListener)
    }
}
