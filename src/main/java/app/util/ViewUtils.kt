package app.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity

/** View helpers of the picker screen. */
object ViewUtils {

    /** The confirm action: enabled, or disabled and dimmed. */
    fun setSelectPickEnable(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    /** Shows or hides the activity's loading dialog. */
    fun setLoading(activity: FragmentActivity?, loading: Boolean) {
        val host = activity as? BaseActivity ?: return
        if (loading) host.showLoading() else host.dismissLoadingDialog()
    }

    /** Pages end flat, without the over-scroll glow. */
    fun initViewPager(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
