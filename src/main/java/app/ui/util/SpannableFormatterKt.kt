/*
 * Walks the Annotation spans of the builder. A style key of bold makes the range bold, color tints
 * it with colorInt, link makes it clickable and passes the annotation value to clickAction, and
 * arg swaps the annotated text for an entry of textArgs.
 */
package app.ui.util

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * 在 SpannableStringBuilder 上根据 Annotation 应用多种样式
 * Apply multiple styles based on Annotation
 */
fun SpannableStringBuilder.applyAnnotations(
    @ColorInt colorInt: Int,
    clickAction: ((link: String) -> Unit)? = null,
    vararg textArgs: String
) {
    // The span array is fetched once before the loop, so replacements made by arg entries do not
    // change which annotations are visited.
    for (span in getSpans(0, length, Annotation::class.java)) {
        // Keys other than these four are skipped.
        when (span.key) {
            "style" -> if (span.value == "bold") {
                // Style values other than bold are ignored; inclusive-inclusive flags let text
                // inserted at either edge pick up the span.
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    getSpanStart(span),
                    getSpanEnd(span),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            "color" -> setSpan(
                ForegroundColorSpan(colorInt),
                getSpanStart(span),
                getSpanEnd(span),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            "link" -> setSpan(
                LinkSpan { clickAction?.invoke(span.value) },
                getSpanStart(span),
                getSpanEnd(span),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            "arg" -> {
                // The annotation value is parsed as an index, so value "0" with textArgs ["Bob"]
                // inserts "Bob"; a non-numeric value or an index past textArgs throws.
                replace(
                    getSpanStart(span),
                    getSpanEnd(span),
                    textArgs[span.value.toInt()]
                )
            }
        }
    }
}

/**
 * applyAnnotations with no click action.
 */
fun SpannableStringBuilder.applyAnnotationsWithDefaults(@ColorInt color: Int, args: Array<String>) =
    applyAnnotations(color, null, *args)
