/*
 * A ConstraintLayout that inflates its summary layout as its own children when it is built; the
 * private binding is kept, but nothing else reads or sets its views.
 */
package com.privovio.base.func.notification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SummaryItemBinding

class NotificationSummaryItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SummaryItemBinding.inflate(LayoutInflater.from(context), this, true)

}
