/*
 * Status view for the loading state; it only inflates its layout into itself and has no state or
 * setters.
 */
package com.privovio.library.epoxy.status

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import res.R

class LoadingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.uum_status_loading, this)
    }
}
