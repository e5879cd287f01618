/*
 * Epoxy model that draws one department row, indented by its tree level and showing its label, and
 * always spans the full grid width.
 */
package app.models

import app.databinding.UumDepartmentTreeItemBinding
import app.res2.DimenRes
import app.res2.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.privovio.library.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class DepartmentTreeItem : ViewBindingEpoxyModel<UumDepartmentTreeItemBinding>() {
    @EpoxyAttribute
    @JvmField
    var level: Int = 0

    @EpoxyAttribute
    @JvmField
    var label: String? = null

    override fun UumDepartmentTreeItemBinding.bindBinding() {
        val binding = this
        val levelPadding = binding.root.context.resources.getDimensionPixelOffset(DimenRes.department_tree_padding)
        // The indent is one step deeper than level, so with a 16px dimension level 0 gets 16px and
        // level 2 gets 48px; the other sides get a fixed 3px.
        binding.root.setPadding(
            (level + 1) * levelPadding, 3, 3, 3
        )
        if (!label.isNullOrEmpty()) {
            binding.tvLabel.text = label ?: ""
        }
    }

    override fun getDefaultLayout(): Int = LayoutRes.uum_group_no_member

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
