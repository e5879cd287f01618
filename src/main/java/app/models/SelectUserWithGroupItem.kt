/*
 * Epoxy model for a tree row that is either an expandable group or a selectable user. bindBinding
 * sets the indent, arrow, icon, title and checkbox state from the attributes. It detaches the
 * checkbox listener while doing so and reattaches it at the end. A tap on an expandable row passes
 * the opposite of expanded to onExpandToggle and leaves the checkbox alone. On other rows it
 * toggles an enabled, visible checkbox, and every checkbox change goes to onCheckChanged along
 * with the user id.
 */
package app.models

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.databinding.UumSelectUserWithGroupItemBinding
import app.res2.ColorRes
import app.res2.DimenRes
import app.res2.DrawableIds
import app.res2.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import contracts.ImageLoader

@EpoxyModelClass
abstract class SelectUserWithGroupItem : ViewBindingEpoxyModel<UumSelectUserWithGroupItemBinding>() {
    @EpoxyAttribute
    var userId: String? = null

    //icon
    @EpoxyAttribute
    var iconResId: Int = 0

    @EpoxyAttribute
    @set:JvmName("setName2")
    var name: String = ""

    @EpoxyAttribute
    @get:JvmName("isExpandable")
    var expandable: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isExpanded")
    var expanded: Boolean = false

    @EpoxyAttribute
    @set:JvmName("setLevel2")
    var level: Int = 0

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var subtitle: String? = null

    @EpoxyAttribute
    var avatarUrl: String? = null

    @EpoxyAttribute
    @get:JvmName("isSelectable")
    var selectable: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isEnabled")
    var enabled: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isChecked")
    @set:JvmName("setChecked2")
    var checked: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isShowDivider")
    @set:JvmName("setShowDivider2")
    var showDivider: Boolean = false

    @EpoxyAttribute
    var onCheckChanged: ((String, Boolean) -> Unit)? = null

    @EpoxyAttribute
    var onExpandToggle: ((String, Boolean) -> Unit)? = null

    @EpoxyAttribute
    var iconLoader: ImageLoader? = null

    override fun UumSelectUserWithGroupItemBinding.bindBinding() {
        val binding = this
        val context = binding.root.context
        binding.root.setOnClickListener { v -> onRowClick(binding, v) }

        val levelPadding = context.resources.getDimensionPixelOffset(DimenRes.uum_common_select_item_level_padding)
        binding.root.setPadding(level * levelPadding, 0, 0, 0)
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE

        binding.ivArrow.setImageResource(
            if (expanded) {
                DrawableIds.uum_ic_arrow_down
            } else {
                DrawableIds.uum_ic_arrow_right
            }
        )
        // INVISIBLE rather than GONE keeps the arrow's space in the layout even on rows that
        // cannot expand.
        binding.ivArrow.visibility = if (expandable) View.VISIBLE else View.INVISIBLE

        // A positive drawable id takes priority over avatar loading. It goes through iconLoader
        // when one is set, or straight to the ImageView otherwise. With an id of 0 or less, the
        // avatar path is used instead.
        if (iconResId > 0) {
            if (iconLoader != null) {
                iconLoader?.loadIconRes(iconResId, binding.ivIcon)
            } else {
                binding.ivIcon.setImageResource(iconResId)
            }
        } else {
            iconLoader?.loadImage(name, subtitle, avatarUrl, title, binding.ivIcon)
        }
        binding.tvTitle.text = title ?: ""

        binding.cbCheck.setOnCheckedChangeListener(null)
        binding.cbCheck.isChecked = checked || selected
        // Unlike SelectUserItem, checked does not lock the checkbox here. Only enabled decides, so
        // a checked row can still be unticked.
        binding.cbCheck.isEnabled = enabled

        // Dim the checkbox when it is preselected or disabled
        val isDisabled = selected || !binding.cbCheck.isEnabled
        // For example, selected=true with enabled=true gives a ticked, still clickable box drawn
        // at 0.3 alpha with the enabled tint.
        binding.cbCheck.alpha = if (isDisabled) 0.3f else 1f

        // The tint follows only the enabled state, not selected.
        val colorRes =
            if (binding.cbCheck.isEnabled) {
                ColorRes.user_checkbox_color
            } else {
                ColorRes.user_checkbox_color_disable
            }
        binding.cbCheck.buttonTintList = ContextCompat.getColorStateList(context, colorRes)

        binding.cbCheck.visibility = if (selectable) View.VISIBLE else View.GONE

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(buttonView, isChecked)
        }
    }

    override fun getDefaultLayout(): Int = LayoutRes.uum_select_user_with_group_item

    private fun onRowClick(binding: UumSelectUserWithGroupItemBinding, view: View) {
        // The callback receives the wanted new state, such as false for a row that is currently
        // expanded. The model never changes expanded itself, so the arrow only flips once the
        // caller rebuilds the model.
        if (expandable) {
            onExpandToggle?.invoke(userId ?: "", !expanded)
            return
        }
        if (binding.cbCheck.isEnabled && binding.cbCheck.visibility == View.VISIBLE) {
            binding.cbCheck.isChecked = !binding.cbCheck.isChecked
        }
    }

    private fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        // A null userId is reported as an empty string.
        onCheckChanged?.invoke(userId ?: "", isChecked)
    }
}
