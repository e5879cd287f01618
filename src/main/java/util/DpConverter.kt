package util

import android.content.res.Resources

/** dp to pixels with the system display density, for views that size themselves before they have a context's metrics. */
object DpConverter {
    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(value: Float): Float = dp(value)
}
