/*
 * Epoxy model for a plain text settings row with optional dividers that reports taps to its
 * listener. Each bind points the listener at this model and subscribes to the root view's clicks,
 * which handleClick forwards as onItemClick.
 */
package settings

import android.view.View
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import listeners.ItemListener
import rx.android.ViewClicks
import databinding.SettingSimpleItemBinding
import java.util.concurrent.TimeUnit

abstract class SettingSimpleItem : ViewBindingEpoxyModel<SettingSimpleItemBinding>() {
	@set:JvmName("assignListener") lateinit var listener: ItemListener<SettingSimpleItem>
	var text = ""
	var topDividerVisible: Boolean = false
	var bottomDividerVisible: Boolean = false
		private set

	fun isTopDividerVisible() = topDividerVisible
	fun isBottomDividerVisible() = bottomDividerVisible

	override fun getDefaultLayout() = R.layout.setting_simple_item

	override fun SettingSimpleItemBinding.bindBinding() { val binding = this
		binding.topDivider.visibility = if (topDividerVisible) View.VISIBLE else View.GONE
		binding.bottomDivider.visibility = if (bottomDividerVisible) View.VISIBLE else View.GONE

		binding.tvText.text = text

		// The listener is told which model it serves before any click can be forwarded.
		listener.setItem(this@SettingSimpleItem)

		// Ignore repeated taps within 500 ms
		ViewClicks.clicks(binding.root)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe{ handleClick(it) }
	}

	/**
	 * The click value is unused; only the model itself is passed to the listener.
	 */
	private fun handleClick(click: Any) {
		listener.onItemClick(this)
	}
}
