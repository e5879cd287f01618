/*
 * Shows one-button alert dialogs and two-button confirm dialogs built on CustomDialog, with
 * default colours and button labels taken from resources. Each public method creates a new dialog,
 * sets its title, content, gravity, button text and colours, wires the click listeners to the
 * private helpers, and shows it at once. The caller keeps no reference to the dialog. The optional
 * actions are nullable lambdas that the helpers run only when they are set.
 */
package account

import android.content.Context
import android.view.View
import res.R.color as ColorRes
import res.R.string as StringRes
import dialog.CustomDialog

object AlertDialogs {

    @JvmStatic
    fun showAlert(
        context: Context,
        title: String?,
        tip: String?,
        bgColor: Int = ColorRes.uum2_text_action,
        textColor: Int = ColorRes.uum_white,
        confirmText: String? = context.getString(StringRes.uum_ok),
        confirmAction: (() -> Unit)? = null,
        contentGravity: Int = 1
    ) {
        val dialog = CustomDialog(context)
        dialog.setTitle(title)
        dialog.setContent(tip)
        dialog.setContentGravity(contentGravity)
        dialog.setConfirmText(confirmText)
        // Taps outside the alert do not dismiss it, so the confirm button is the way out;
        // showConfirmDialog makes no such call and keeps CustomDialog's own setting.
        dialog.setCancelable(canceledOnTouchOutside = false)
        dialog.setActionColors(bgColor, textColor)
        dialog.setConfirmClickListener { invokeAlertClick(confirmAction, it) }
        dialog.show()
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        tip: String?,
        bgColor: Int = ColorRes.uum2_text_action,
        actionBgRes: Int? = null,
        textColor: Int = ColorRes.uum_white,
        cancelTip: String? = context.getString(StringRes.uum_cancel),
        cancelAction: (() -> Unit)? = null,
        confirm: String? = context.getString(StringRes.uum_ok),
        confirmAction: (() -> Unit)? = null,
        contentGravity: Int = 1,
        closeIsVisible: Boolean = false,
        topIconRes: Int? = null
    ) {
        val dialog = CustomDialog(context)
        dialog.setTitle(title)
        dialog.setContent(tip)
        dialog.setConfirmText(confirm)
        dialog.setCancelText(cancelTip)
        dialog.setContentGravity(contentGravity)
        // actionBgRes is passed through as given, so with the default null CustomDialog decides
        // the action background itself.
        dialog.setButtonColors(bgColor, textColor, actionBgRes)
        dialog.setConfirmClickListener { invokeConfirmClick(confirmAction, it) }
        dialog.setCancelClickListener { invokeCancelClick(cancelAction, it) }

        dialog.show()

    }

    /**
     * A null action means the click runs no caller code; any dismiss behaviour is CustomDialog's
     * alone.
     */
    private fun invokeAlertClick(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }

    private fun invokeConfirmClick(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }

    private fun invokeCancelClick(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }


}
