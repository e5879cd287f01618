/*
 * Status view for the error state: it inflates its layout, lets callers set the message by
 * resource or string, and wires clickListener to the retry view. Zero ids and empty strings are
 * ignored, keeping the previous message. clickListener is only attached when applyRetryListener is
 * called, so assign it first.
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

class ErrorStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val messageView: TextView
    private val retryView: View

    init {
        inflate(context, R.layout.uum_status_error, this)
        messageView = findViewById(R.id.tvError)
        retryView = findViewById(R.id.error_retry_view)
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
