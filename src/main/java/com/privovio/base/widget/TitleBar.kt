/*
 * Lays out three TextViews in a FrameLayout: the right action at the end, the back label at the
 * start and the title in the centre, each centred vertically. Callers attach click handlers to the
 * back label and the right action, and set the title and right action text through the setters.
 */
package com.privovio.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A title row with a back icon on the left; the title text comes from the layout's android:contentDescription.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val leftIcon = TextView(context).apply {
        setText(res.R.string.title_bar_back)
        // Padding values are raw pixels, not dp.
        setPadding(24, 24, 24, 24)
    }

    private val titleView = TextView(context).apply {
        textSize = 17f
        // Read once during construction, after the FrameLayout constructor has applied the layout
        // attributes, so a title set in XML appears; later changes to contentDescription do not
        // reach the title.
        text = this@TitleBar.contentDescription
    }

    /** The action on the right (a picker's confirm), hidden until isShowRightText. */
    val rightText = TextView(context).apply {
        visibility = View.GONE
        setPadding(24, 24, 24, 24)
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var isShowRightText: Boolean
        get() = rightText.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so a hidden action takes no space.
            rightText.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // The title is added last, so it draws above the other two where they overlap.
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLeftIconListener(listener: View.OnClickListener) {
        leftIcon.setOnClickListener(listener)
    }

    fun setRightText(text: CharSequence?) {
        rightText.text = text
    }

    fun setRightTextListener(listener: (View) -> Unit) {
        rightText.setOnClickListener(listener)
    }
}
