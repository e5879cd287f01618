package settings

import android.view.View
import com.ui.uid.uvp.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import listeners.ItemListener
import rx.android.ViewClicks
import databinding.SettingSimpleItemBinding
import java.util.concurrent.TimeUnit

abstract class SettingSimpleItem : ViewBindingEpoxyModel<SettingSimpleItemBinding>() {
	lateinit var listener: ItemListener<SettingSimpleItem>
	var text = ""
	var topDividerVisible: Boolean = false
	var bottomDividerVisible: Boolean = false
		private set

	override fun getDefaultLayout() = R.layout.setting_simple_item

	override fun bindBinding(binding: SettingSimpleItemBinding) {
		binding.topDivider.visibility = if (topDividerVisible) View.VISIBLE else View.GONE
		binding.bottomDivider.visibility = if (bottomDividerVisible) View.VISIBLE else View.GONE

		binding.tvText.text = text

		// The listener is given this model before any click can reach onItemClick.
		listener.setItem(this)

		// Ignore repeated taps within 500 ms
		ViewClicks.clicks(binding.root)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe{ handleClick(it) }
	}

	/**
	 * The click value itself is ignored; the listener always receives this model.
	 */
	private fun handleClick(click: Any) {
		listener.onItemClick(this)
	}
}
