/*
 * Epoxy model for one selectable user row. bindBinding fills the icon, title, description, indent
 * and divider from the attributes, then sets up the checkbox. Tapping the row toggles the checkbox
 * when it is enabled and visible, and each toggle reports the user id and new state through
 * onCheckChanged.
 */
package app.models

import android.view.View
import android.widget.CompoundButton
import app.databinding.UumSelectUserItemBinding
import app.res2.DimenRes
import app.res2.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import contracts.ImageLoader
import com.privovio.library.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class SelectUserItem : ViewBindingEpoxyModel<UumSelectUserItemBinding>() {
    @EpoxyAttribute
    var userId: String? = null

    @EpoxyAttribute
    @set:JvmName("setName3")
    var name: String? = null

    @EpoxyAttribute
    @set:JvmName("setLevel3")
    var level: Int = 0

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var subtitle: String? = null

    @EpoxyAttribute
    var avatarUrl: String? = null

    @EpoxyAttribute
    var description: String? = null

    @EpoxyAttribute
    @get:JvmName("isSelectable")
    var selectable: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isEnabled")
    var enabled: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isChecked")
    @set:JvmName("setChecked3")
    var checked: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isShowDivider")
    var showDivider: Boolean = false

    @EpoxyAttribute
    var onCheckChanged: ((String, Boolean) -> Unit)? = null

    @EpoxyAttribute
    var iconLoader: ImageLoader? = null

    override fun UumSelectUserItemBinding.bindBinding() {
        val binding = this
        val context = binding.root.context
        binding.root.setOnClickListener { v -> onRowClick(binding, v) }

        val levelPadding = context.resources.getDimensionPixelOffset(DimenRes.uum_common_select_item_level_padding)
        // The indent grows linearly with level, so level 3 with a 10px step gives 30px of left
        // padding and level 0 gets none.
        binding.root.setPadding(level * levelPadding, 0, 0, 0)
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        iconLoader?.loadImage(name, subtitle, avatarUrl, title, binding.ivIcon)
        binding.tvTitle.text = title ?: ""
        binding.tvDescription.text = description ?: ""

        // Detaching the listener first stops the isChecked and isEnabled updates below from firing
        // onCheckChanged on a recycled view.
        binding.cbCheck.setOnCheckedChangeListener(null)
        binding.cbCheck.isChecked = selected || checked

        // A checked row shows ticked but locked. A row that is only selected stays ticked and can
        // still be unticked when enabled=true.
        binding.cbCheck.isEnabled = !checked && enabled
        binding.cbCheck.alpha = if (binding.cbCheck.isEnabled) 1f else 0.3f

        binding.cbCheck.visibility = if (selectable) View.VISIBLE else View.GONE

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(buttonView, isChecked)
        }
    }

    override fun getDefaultLayout(): Int = LayoutRes.uum_select_user_item

    private fun onRowClick(binding: UumSelectUserItemBinding, view: View) {
        // Changing isChecked here fires the listener set in bindBinding, so a row tap reports
        // through onCheckChanged just as a direct checkbox tap does.
        if (binding.cbCheck.isEnabled && binding.cbCheck.visibility == View.VISIBLE) {
            binding.cbCheck.isChecked = !binding.cbCheck.isChecked
        }
    }

    private fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        // A null userId is reported as an empty string.
        onCheckChanged?.invoke(userId ?: "", isChecked)
    }
}
