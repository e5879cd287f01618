/*
 * Epoxy model for a settings row that shows a key/value pair as title and subtitle, with optional
 * top and bottom dividers and an optional clickable mode. When clickable, the row gets an arrow
 * icon and a selector background, and the shared listener is pointed at this model before being
 * attached.
 */
package settings

import android.view.View
import androidx.core.content.ContextCompat
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import listeners.ItemListener
import databinding.SettingMapKeyItemBinding

abstract class SettingMapKeyItem : ViewBindingEpoxyModel<SettingMapKeyItemBinding>() {
	@set:JvmName("assignContent") lateinit var content: Pair<String, String>
	lateinit var listener: ItemListener<SettingMapKeyItem>

	var topDividerVisible: Boolean = false
	var bottomDividerVisible: Boolean = false
		private set
	@set:JvmName("assignClickable") var clickable: Boolean = false

	fun isTopDividerVisible() = topDividerVisible
	fun isBottomDividerVisible() = bottomDividerVisible
	fun isClickable() = clickable

	override fun getDefaultLayout() = R.layout.setting_map_key_item

	override fun SettingMapKeyItemBinding.bindBinding() { val binding = this
		binding.topDivider.visibility = if (topDividerVisible) View.VISIBLE else View.GONE
		binding.bottomDivider.visibility = if (bottomDividerVisible) View.VISIBLE else View.GONE

		binding.tvTitle.text = content.first
		binding.tvSubtitle.text = content.second

		// Views are recycled, so each branch must set or clear all of the icon, background,
		// listener and clickability.
		if (clickable) {
			val context = binding.root.context
			val drawable = ContextCompat.getDrawable(context, R.drawable.uum_arrow)
			binding.tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

			binding.root.setBackgroundResource(R.drawable.uum_list_selector)
			listener.setItem(this@SettingMapKeyItem)
			binding.root.setOnClickListener(listener)
		} else {
			binding.tvSubtitle.setCompoundDrawables(null, null, null, null)
			binding.root.background = null
			binding.root.setOnClickListener(null)
			// This is set after the listener is cleared because setOnClickListener makes the view
			// clickable even when passed null.
			binding.root.isClickable = false
		}
	}
}
