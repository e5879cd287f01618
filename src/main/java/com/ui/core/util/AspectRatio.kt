/*
 * Lists fixed width:height ratios and derives from each one a float, scaled sides, an android
 * Rational and ConstraintLayout-style ratio strings. closestAspectRatio maps any pixel size onto
 * the nearest entry. The letterbox strings first swap H3_4 for H16_9, then take the "w," or "h,"
 * prefix from aspectRatioMatchHeightFirst.
 */
package com.ui.core.util

import android.util.Rational
import androidx.annotation.Keep
import kotlin.math.abs

/**
 * Backed by in-app common ratio
 * Should not be compared to the ad_hoc width/height ratio calculated from [android.util.Size]
 */
@Keep
enum class AspectRatio(val height: Int, val width: Int) {
    H16_9(9, 16),
    H9_16(16, 9),
    H4_3(3, 4),
    H3_4(4, 3),
    H1_1(1, 1);

    /** Width / Height */
    fun toFloat(): Float = width.toFloat() / height

    /**
     * Multiplies before dividing, so width 1920 at H16_9 gives 17280 / 16 = 1080; any fraction is
     * dropped.
     */
    fun calculateHeight(width: Int): Int = ((width * this.height).toFloat() / this.width).toInt()
    fun calculateWidth(height: Int): Int = ((height.toFloat() / this.height) * this.width).toInt()

    val rational by lazy { Rational(width, height) }

    val letterBoxDimensionConstraintRatio: String
        get() = if (aspectRatioMatchHeightFirst) constraintRatioWidth else constraintRatioHeight

    val letterBoxAspectRatio: AspectRatio
        get() = when (this) {
            H3_4 -> H16_9
            else -> this
        }

    val letterBoxConstraintRatio: String
        get() = letterBoxAspectRatio.letterBoxDimensionConstraintRatio

    val constraintRatio: String get() = "$width:$height"
    val constraintRatioHeight: String get() = "h,$width:$height"
    val constraintRatioWidth: String get() = "w,$width:$height"

    val aspectRatioMatchHeightFirst: Boolean
        get() = when (this) {
            H16_9, H9_16 -> false
            else -> true
        }

    companion object {

        private fun ratioOf(width: Int, height: Int): Float = width.toFloat() / height.toFloat()
        fun closestAspectRatio(width: Int?, height: Int?): AspectRatio? {
            if (width == null || height == null || width <= 0 || height <= 0) {
                return null
            }
            return runCatching {
                // Takes the entry whose width/height is nearest; 1280x720 gives 1.78, which picks
                // H16_9. On a tie, minBy keeps the earlier entry in declaration order.
                ratioOf(width, height).let { currentRatio -> AspectRatio.entries.minBy { abs(it.toFloat() - currentRatio) } }
            }.getOrNull()
        }
    }
}
