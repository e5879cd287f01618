/*
 * A FrameLayout that inflates its button layout as its own children when it is built; the binding
 * is kept, but nothing reads or sets its views.
 */
package com.privovio.base.func.notification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ButtonItemBinding

class NotificationButtonItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonItemBinding.inflate(LayoutInflater.from(context), this, true)

}
