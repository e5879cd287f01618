/*
 * Turns Compose text style values into Android spans and attaches them to a Spannable over a
 * start–end range. Each apply method checks or converts its input, builds one span and passes it
 * to setSpan, so every span gets the same exclusive-exclusive flag. Values that mean "not set",
 * such as Color.Unspecified or a null locale list, leave the text untouched.
 */
package text.spans

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

/**
 * Methods for applying styles as spans to a [Spannable].
 */
object SpanStyles {
    @JvmStatic
    fun applyBackgroundColor(
        spannable: Spannable,
        color: Color,
        start: Int,
        end: Int
    ) {
        if (color != Color.Unspecified) {
            setSpan(spannable, BackgroundColorSpan(color.toArgb()), start, end)
        }
    }

    @JvmStatic
    fun applyForegroundColor(
        spannable: Spannable,
        color: Color,
        start: Int,
        end: Int
    ) {
        if (color != Color.Unspecified) {
            setSpan(spannable, ForegroundColorSpan(color.toArgb()), start, end)
        }
    }

    @JvmStatic
    fun applyFontSize(
        spannable: Spannable,
        fontSize: TextUnit,
        density: Density,
        start: Int,
        end: Int
    ) {
        // Apply font size
        when (fontSize.type) {
            // Sp is converted to pixels through the density and then rounded. For example, 14sp at
            // a combined scale of 2 gives 28px, and false tells AbsoluteSizeSpan that the size is
            // in pixels, not dip.
            TextUnitType.Sp -> {
                setSpan(
                    spannable,
                    AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
                    start,
                    end
                )
            }
            // Em is relative to the surrounding text size, so 1.5em becomes a 1.5× scale. Any
            // other unit type sets no span.
            TextUnitType.Em -> {
                setSpan(
                    spannable,
                    RelativeSizeSpan(fontSize.value),
                    start,
                    end
                )
            }
        }
    }

    @JvmStatic
    fun applyLocaleList(
        spannable: Spannable,
        localeList: LocaleList?,
        start: Int,
        end: Int
    ) {
        if (localeList != null)
            setSpan(spannable, LocaleSpans.toLocaleSpan(localeList), start, end)
    }

    @JvmStatic
    fun setSpan(
        spannable: Spannable,
        o: Any,
        start: Int,
        end: Int
    ) {
        // Exclusive at both ends, so text inserted exactly at either boundary does not take on the
        // span.
        spannable.setSpan(o, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
