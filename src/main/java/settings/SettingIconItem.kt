/*
 * Epoxy model for a settings row with a title, a subtitle and an icon loaded from a URL with
 * placeholder and fallback URLs. Its handler fires only for a tap on the icon that follows a long
 * press: the long press sets a flag, the Handler created with the model clears it 1500 ms later,
 * and handleClick checks it.
 */
package settings

import android.os.Handler
import android.view.View
import app.imageloader.ImageLoader
import res.R
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import listeners.ClickHandler
import databinding.SettingIconItemBinding

abstract class SettingIconItem : ViewBindingEpoxyModel<SettingIconItemBinding>() {
	@set:JvmName("assignHandler") lateinit var handler: ClickHandler
	var title = ""
	var subtitle = ""
	var imageUrl = ""
	var placeholderUrl = ""
	var fallbackUrl = ""
	private var longPressed = false
	private val mainHandler = Handler()

	override fun getDefaultLayout() = R.layout.setting_icon_item

	override fun SettingIconItemBinding.bindBinding() { val binding = this
		binding.ivIcon.setOnClickListener { handleClick(it) }
		binding.ivIcon.setOnLongClickListener { handleLongClick(it) }
		binding.tvSubtitle.text = subtitle
		binding.tvTitle.text = title

		ImageLoader.lazyInstance.loadUrl(imageUrl)
				.setFirstName(placeholderUrl)
				.setLastName(fallbackUrl)
				.loadInto(binding.ivIcon)
	}

	// A click only reaches the handler within a short window after a long press
	private fun handleClick(view: View) {
		if (longPressed) {
			handler.onClick()
		}
	}

	private fun handleLongClick(view: View): Boolean {
		longPressed = true
		mainHandler.postDelayed({ resetLongPress() }, 1500)

		// Returning false leaves the long press unconsumed, so the view also delivers a click on
		// release, which then passes the flag check.
		return false
	}

	private fun resetLongPress() {
		longPressed = false
	}
}
