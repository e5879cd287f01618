/*
 * Status view for the empty state, inflating a layout with an icon, a title, extra text and a
 * container. Setters ignore zero resource ids and empty strings, leaving whatever the view already
 * shows. Listeners are only stored until applyClickListeners attaches them, so it must run after
 * the setters and the listener assignments.
 */
package com.privovio.library.epoxy.status

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import res.R

class EmptyStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val titleView: TextView
    private val extraView: TextView
    private val iconView: ImageView
    private val emptyContainer: RelativeLayout

    /**
     * Attached to the extra text only when applyClickListeners runs; assigning it later has no
     * effect until that runs again.
     */
    var extraListener: View.OnClickListener? = null

    var clickListener: View.OnClickListener? = null

    init {
        inflate(context, R.layout.uum_status_empty, this)
        titleView = findViewById(R.id.tvEmpty)
        extraView = findViewById(R.id.tvExtra)
        iconView = findViewById(R.id.ivEmpty)
        emptyContainer = findViewById(R.id.empty_view)
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        if (colorRes != 0) {
            emptyContainer.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        if (titleRes != 0) {
            titleView.setText(titleRes)
        }
    }

    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
        }
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        if (iconRes != 0) {
            iconView.setImageResource(iconRes)
        }
    }

    fun setExtraRes(@StringRes extraRes: Int) {
        if (extraRes != 0) {
            extraView.setText(extraRes)
        }
    }

    fun setExtra(extra: String?) {
        if (!TextUtils.isEmpty(extra)) {
            extraView.text = extra
        }
    }

    /**
     * Visibility follows the current text of the extra view: hidden when empty, shown otherwise.
     * clickListener goes on the whole view, so a tap anywhere on it triggers the listener.
     */
    fun applyClickListeners() {
        val extra = extraView.text
        extraView.visibility = if (extra.isNullOrEmpty()) GONE else VISIBLE
        extraView.setOnClickListener(extraListener)
        setOnClickListener(clickListener)
    }
}
