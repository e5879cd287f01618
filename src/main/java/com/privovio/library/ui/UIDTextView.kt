/*
 * Text view that picks a Lato font from the android:textStyle value in its XML attributes; views
 * built without attributes keep the default typeface.
 */
package com.privovio.library.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ik.FontManager

class UIDTextView : AppCompatTextView {

    private val androidNamespace = "http://schemas.android.com/apk/res/android"
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        attr?.let {
            // Reads the raw integer, so only plain bold (1) loads the bold font, while bold|italic
            // (3) falls through to regular.
            val style = attr.getAttributeIntValue(androidNamespace, "textStyle", Typeface.NORMAL)

            val tf =
                if (style == Typeface.BOLD) FontManager.load(context, "Lato-Bold.ttf")
                else FontManager.load(context, "Lato-Regular.ttf")
            // If the font fails to load, the inherited typeface stays.
            if (tf != null) {
                typeface = tf
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
}
