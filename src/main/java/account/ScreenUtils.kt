package account

import android.content.Context
import base.BaseActivity

object ScreenUtils {

    /**
     * True on a tablet-sized screen (the same rule as the activities' orientation handling).
     */
    fun isTablet(context: Context): Boolean = BaseActivity.isTablet(context)

    /** The display's height in pixels (the side bar's tip is kept within it). */
    fun getScreenHeight(context: Context): Int = util.DisplayUtils.getScreenHeight(context)
}
