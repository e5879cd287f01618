/*
 * ConstraintLayout that inflates its error layout into itself during construction, so the inflated
 * views are its children as soon as it exists.
 */
package com.ui.android.ui.main.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import res.R

class RemoteViewErrorModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var clickListener: View.OnClickListener? = null

    init {
        inflate(context, R.layout.app_main_remote_view_error, this)
    }
}
