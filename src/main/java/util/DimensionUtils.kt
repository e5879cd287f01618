package util

import android.content.Context
import android.content.res.Resources

object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/** dp to px with the system density, for code without a context. */
fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
