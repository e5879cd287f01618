/*
 * Setters only store values. The AlertDialog is assembled in show(), so title, text and colour
 * changes made after show() leave the dialog on screen unchanged. The buttons are styled and wired
 * in the show listener, once AlertDialog has created them.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * A titled message with a confirm button and, when a cancel text is set, a cancel button. It is
 * built as an AppCompat AlertDialog on show(); colours are colour resource ids.
 */
class CustomDialog(private val context: Context) {
    private var title: String? = null
    private var content: String? = null
    private var contentGravity = Gravity.CENTER
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var cancelable = true
    /**
     * A value of 0 means unset, and the button keeps its theme colour.
     */
    private var actionBgColor = 0
    private var actionTextColor = 0
    private var actionBgRes: Int? = null
    private var confirmListener: ((View) -> Unit)? = null
    private var cancelListener: ((View) -> Unit)? = null

    fun setTitle(title: String?) { this.title = title }

    fun setContent(content: String?) { this.content = content }

    fun setContentGravity(gravity: Int) { contentGravity = gravity }

    fun setConfirmText(text: String?) { confirmText = text }

    fun setCancelText(text: String?) { cancelText = text }

    /**
     * The same flag drives both back-key cancelling and cancelling by a touch outside.
     */
    fun setCancelable(canceledOnTouchOutside: Boolean) { cancelable = canceledOnTouchOutside }

    fun setActionColors(bgColor: Int, textColor: Int) = setButtonColors(bgColor, textColor, null)

    fun setButtonColors(bgColor: Int, textColor: Int, actionBgRes: Int?) {
        actionBgColor = bgColor
        actionTextColor = textColor
        this.actionBgRes = actionBgRes
    }

    fun setConfirmClickListener(listener: (View) -> Unit) { confirmListener = listener }

    fun setCancelClickListener(listener: (View) -> Unit) { cancelListener = listener }

    fun show(): AlertDialog {
        // This is 24 dp in pixels: at density 2.0 it is 48, giving 48 px at the sides and 24 px at
        // the top.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val message = TextView(context).apply {
            text = content
            gravity = contentGravity
            setPadding(padding, padding / 2, padding, 0)
        }
        // The buttons get null listeners here. Their real click handlers, set in the show
        // listener, replace the built-in handling, so each click dismisses the dialog first and
        // then calls the stored listener.
        val builder = AlertDialog.Builder(context).setTitle(title).setView(message).setCancelable(cancelable)
            .setPositiveButton(confirmText, null)
        // Without a cancel text the dialog has no cancel button at all.
        if (cancelText != null) builder.setNegativeButton(cancelText, null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { button ->
                val bgRes = actionBgRes
                // A background resource wins over a background colour.
                if (bgRes != null) button.setBackgroundResource(bgRes)
                else if (actionBgColor != 0) button.setBackgroundColor(ContextCompat.getColor(context, actionBgColor))
                if (actionTextColor != 0) button.setTextColor(ContextCompat.getColor(context, actionTextColor))
                button.setOnClickListener { view -> dialog.dismiss(); confirmListener?.invoke(view) }
            }
            // The click handlers read the listener fields at click time, so a listener set after
            // show() is still called.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { view -> dialog.dismiss(); cancelListener?.invoke(view) }
        }
        dialog.show()
        return dialog
    }
}
