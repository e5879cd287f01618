package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the layout from getLayoutId().
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    abstract fun getLayoutId(): Int
}
