/*
 * Base bottom sheet that inflates getLayoutId(), runs onInitialize before attaching, and shows
 * full screen by default. When isFullScreen() returns true, three hooks act together: getTheme
 * picks the white full-screen theme, onStart makes the sheet unhideable with a peek height equal
 * to the screen height, and onViewCreated asks for dark status bar icons.
 */
package app.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BottomSheetPage
import base.ThemeRes
import com.airbnb.mvrx.MvRxView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.BaseBottomSheetFragment
import util.DisplayUtils

abstract class MvRxBottomSheetFragment : BaseBottomSheetFragment(), MvRxView, BottomSheetPage {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The value returned by super.onCreateView is discarded; the layout always comes from getLayoutId().
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onAttach(context: Context) {
        // onInitialize runs before super.onAttach, so subclass setup precedes the base class's own
        // onAttach handling.
        onInitialize()
        super.onAttach(context)
    }

    override fun getTheme(): Int {
        return if (isFullScreen()) {
            ThemeRes.BottomSheetDialogFullScreenWhiteTheme
        } else {
            super.getTheme()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            val bottomSheet: FrameLayout =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            // White background, matching the white full-screen theme chosen in getTheme.
            bottomSheet.setBackgroundColor(Color.parseColor("#ffffff"))
            behavior.isHideable = false
            // A peek height equal to the full screen height opens the sheet fully expanded, and
            // with hiding off it cannot be dragged away.
            behavior.peekHeight = DisplayUtils.getScreenHeight(requireContext())
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFullScreen()) {
            // Assigning the flag replaces any other system UI flags, giving dark status bar icons
            // over the white sheet.
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**模态弹窗是否全屏*/
    open fun isFullScreen(): Boolean = true

    abstract fun onInitialize()
}
