/*
 * Base class for bottom sheet dialogs whose content comes from a view binding. In onCreate it
 * inflates the binding through createBinding, sets it as the content and stretches the window to
 * full size. It then registers a one-shot layout listener that expands the sheet and makes it
 * non-hideable, and finally calls setUpViews. The binding is usable only between onCreate and
 * detachment from the window.
 */
package app.res2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBinding
import res.R

abstract class ViewBindingBottomSheet<B : ViewBinding>(
    context: Context,
    theme: Int = R.style.Theme_NoWiredStrapInNavigationBar
) : BottomSheetDialog(context, theme) {
    private var _binding: B? = null
    /**
     * Throws if read before onCreate, after detachment, or when createBinding returned null.
     */
    val binding: B
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater): B?
    abstract fun setUpViews()
    var isDismissAfterLayout = false
        private set

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        _binding = createBinding(inflater)
        setContentView(binding.root)
        // Full-size window so the sheet's container can lay out across the whole screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        applyBottomSheetLayout()
        // Runs last, so subclasses can rely on binding being set.
        setUpViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the binding so the view tree is not held after the dialog leaves the window.
        _binding = null
    }

    private fun applyBottomSheetLayout() {
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val dialog = this@ViewBindingBottomSheet as? BottomSheetDialog
                // If the sheet container is not found on the first layout pass, no retry happens
                // because the listener is removed below.
                val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = false
                }
                // The listener removes itself so the expand-and-lock step runs only once.
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Lets a dismissal requested before layout take effect only after the first layout
                // pass.
                if (isDismissAfterLayout) {
                    dismiss()
                }
            }
        })
    }
}
