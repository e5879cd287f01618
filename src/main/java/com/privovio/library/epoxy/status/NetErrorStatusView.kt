/*
 * Status view for the no-network state, built like the error view but with its own layout and
 * retry view. Setters skip zero ids and empty strings, so the current message stays. clickListener
 * takes effect only when applyRetryListener runs, so assign it before calling that.
 */
package com.privovio.library.epoxy.status

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import res.R

class NetErrorStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val messageView: TextView
    private val retryView: View

    init {
        inflate(context, R.layout.uum_status_network_error, this)
        messageView = findViewById(R.id.tvError)
        retryView = findViewById(R.id.no_network_retry_view)
    }

    var clickListener: View.OnClickListener? = null

    fun setMessageRes(@StringRes messageRes: Int) {
        if (messageRes != 0) {
            messageView.setText(messageRes)
        }
    }

    fun setMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            messageView.text = message
        }
    }

    fun applyRetryListener() {
        retryView.setOnClickListener(clickListener)
    }
}
