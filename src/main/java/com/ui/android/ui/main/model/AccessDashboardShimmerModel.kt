/*
 * Epoxy model that shows a fixed layout and binds nothing, so every instance looks the same and
 * rebinding has no effect.
 */
package com.ui.android.ui.main.model

import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.AccessDashboardShimmerBinding

abstract class AccessDashboardShimmerModel : ViewBindingEpoxyModel<AccessDashboardShimmerBinding>() {
    override fun getDefaultLayout(): Int {
        return R.layout.ulp_access_dashboard_shimmer
    }

    override fun AccessDashboardShimmerBinding.bindBinding() {
    }
}
