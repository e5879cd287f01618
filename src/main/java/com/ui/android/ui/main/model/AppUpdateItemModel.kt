/*
 * Epoxy row that shows a line of text and an update button. Each bind copies the current text and
 * clickListener into the views, so a null listener leaves the button with no click handler.
 */
package com.ui.android.ui.main.model

import android.view.View
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.AppUpdateItemBinding

abstract class AppUpdateItemModel : ViewBindingEpoxyModel<AppUpdateItemBinding>() {
    var text: String = ""
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.ulp_app_update_item
    }

    override fun AppUpdateItemBinding.bindBinding() {
        tvText.text = text
        btnUpdate.setOnClickListener(clickListener)
    }
}
