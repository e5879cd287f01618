package app.ui.util

import android.content.res.Resources
import androidx.core.math.MathUtils

fun Float.dpToPx(): Int {
    // Uses the system density; for example 10f at density 2.75 gives 27.5 before truncation.
    val px: Float = this * Resources.getSystem().displayMetrics.density
    return px.toPixelsClamped()
}

/** Convenience for calling [dpToPx] with an integer rather than a float. */
fun Int.dpToPxInt(): Int = this.toFloat().dpToPx()

/**
 * Returns a copy of this list, replacing items that match [block] with [newValue].
 */
inline fun <T> List<T>.replaceWhere(newValue: T, block: (T) -> Boolean): List<T> {
    // Every matching item is replaced, not just the first; the size stays the same.
    return map { if (block(it)) newValue else it }
}

/**
 * Truncates to an Int but never to zero: negative values end at most -1, all others at least 1.
 */
fun Float.toPixelsClamped(): Int = when {
    this < 0 -> MathUtils.clamp(toInt(), Int.MIN_VALUE, -1)
    else -> MathUtils.clamp(toInt(), 1, Int.MAX_VALUE)
}
