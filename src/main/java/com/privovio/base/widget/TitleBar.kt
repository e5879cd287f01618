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
        setPadding(24, 24, 24, 24)
    }

    private val titleView = TextView(context).apply {
        textSize = 17f
        text = this@TitleBar.contentDescription
    }

    init {
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLeftIconListener(listener: View.OnClickListener) {
        leftIcon.setOnClickListener(listener)
    }
}
