/*
 * RelativeLayout that inflates its loading layout into itself during construction, attaching the
 * inflated views as its children.
 */
package com.ui.android.ui.main.model

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import res.R

class RemoteViewLoadingModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.app_remote_view_loading, this)
    }
}
