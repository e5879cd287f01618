/*
 * Shows success, failure and error toasts, mapping network exceptions and API error codes to
 * string resources. Icon toasts go through createToastObservable, which inflates a themed custom
 * layout on the top activity when it is still alive and otherwise makes a plain toast on the
 * stored context. One icon-toast subscription is tracked at a time, and each new request disposes
 * the previous one first. Text and resource toasts skip this and post straight to the UI thread
 * through Bolts.
 */
package account

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import app.ActivityTracker
import res.R
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import app.ui.util.applyTransform
import databinding.ToastBinding
import logging.AppLog
import bolts.Task
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class ToastHelper(
    private val context: Context,
    private val apiErrorCodeUtils: ErrorCodeUtils,
    private val activityManager: ActivityTracker
) {

    /**
     * A destroyed activity is filtered out, which leaves the stream empty so switchIfEmpty
     * supplies the plain fallback toast.
     */
    private object ActivityAliveFilter : (Activity) -> Boolean {
        override fun invoke(activity: Activity): Boolean {
            return !activity.isDestroyed
        }
    }

    /**
     * The single pending icon toast, shared by showSuccessToast, showToast with an icon, and
     * showFailToast.
     */
    private var toastSubscription: Disposable? = null

    /**
     * Calling this after disposal does nothing, so the repeated calls in each subscription's
     * callbacks and doFinally add no extra effect.
     */
    private fun cancelPendingToast() {
        toastSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    // Uses a custom toast layout while an activity is alive, otherwise a plain toast.
    private fun createToastObservable(message: String, @DrawableRes iconResId: Int?, duration: Int): Observable<Toast> {
        // With no top activity, or a destroyed one, this falls back to a plain toast on the stored
        // context, with no icon or custom layout.
        return activityManager.getTopActivity()
            ?.let { activity ->
                Observable.just(activity)
                    .filter { ActivityAliveFilter(it) }
                    .applyTransform()
                    .map { safeActivity ->
                        val toastBinding = ToastBinding.inflate(
                            LayoutInflater.from(
                                ContextThemeWrapper(
                                    safeActivity,
                                    R.style.AppTheme
                                )
                            )
                        )
                        val iconView = toastBinding.toastIcon
                        val textView = toastBinding.toastText
                        // The icon is hidden when no resource is given.
                        iconView.visibility = if (iconResId != null) View.VISIBLE else View.GONE
                        iconResId?.let { iconView.setImageResource(it) }
                        textView.text = message

                        // makeText supplies a toast with the requested duration, whose view is
                        // then replaced by the custom layout.
                        val toast = Toast.makeText(safeActivity, message, duration)
                        toast.view = toastBinding.root
                        // FILL_HORIZONTAL with BOTTOM stretches the toast across the full width at
                        // the bottom edge.
                        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, 0)
                        toast
                    }
                    .switchIfEmpty(Observable.fromCallable { Toast.makeText(context, message, duration) })
            } ?: Observable.just(Toast.makeText(context, message, duration))
    }

    fun showApiError(e: RetrofitResponseException?) {
        val errorMsg = apiErrorCodeUtils.getErrorMessage(e)
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the unknown-error text.
        if (!TextUtils.isEmpty(errorMsg)) {
            showFailToast(errorMsg)
        } else {
            showFailToast(context.getString(R.string.uum_error_unknown))
        }
    }

    fun showErrorToast(e: Throwable?) {
        // Connectivity is checked first, so with no network every exception, timeouts included,
        // shows the no-network message.
        val connected = AppUtils.isNetworkAvailable(context)
        if (!connected) {
            showFailToast(context.getString(R.string.uum_no_network))
            return
        }
        // A null e matches no type and lands in the else branch.
        when (e) {
            is TimeoutException, is SocketTimeoutException -> {
                showFailToast(context.getString(R.string.uum_network_timeout))
            }

            is ConnectException, is UnknownHostException -> {
                showFailToast(context.getString(R.string.uum_no_network))
            }

            is RetrofitResponseException -> {
                showApiError(e)
            }

            else -> {
                AppLog.error(e)
                showFailToast(context.getString(R.string.uum_error_unknown))
            }
        }
    }

    fun showSuccessToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        cancelPendingToast()
        // A null message is shown as empty text.
        toastSubscription = createToastObservable(message ?: "", R.drawable.icon_toast_success, duration)
            .applyTransform()
            .doFinally { cancelPendingToast() }
            .subscribe({ toast ->
                toast.show()
                cancelPendingToast()
            }, { e ->
                cancelPendingToast()
                AppLog.debug("show toast fail ${e.message}")
            })
    }

    fun showToast(message: String?, @DrawableRes iconResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        cancelPendingToast()

        // Disposing in the success callback and again in doFinally clears the tracked subscription
        // however the stream ends.
        toastSubscription = createToastObservable(message ?: "", iconResId, duration)
            .applyTransform()
            .doFinally {
                cancelPendingToast()
            }
            .subscribe({ toast ->
                toast.show()
                cancelPendingToast()
            }, { e ->
                cancelPendingToast()
                AppLog.debug("show toast fail ${e.message}")
            })
    }

    fun showResMessage(@StringRes textId: Int) {
        // UI_THREAD_EXECUTOR runs the toast on the main thread, so this can be called from a
        // background thread. It is not tracked in toastSubscription, so icon toasts never cancel
        // it.
        Task.call({
            Toast.makeText(context, textId, Toast.LENGTH_LONG).show()
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Plain text toast with no icon or custom layout.
     */
    fun show(message: String?) = showTextMessage(message)

    /** A message with no icon of its own: shown as a failure (the analytics error reports call it). */
    fun showToast(message: String?) = showFailToast(message)

    fun showRes(@StringRes textId: Int) = showResMessage(textId)

    fun showTextMessage(cs: String?) {
        Task.call({
            Toast.makeText(context, cs, Toast.LENGTH_LONG).show()
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun showFailToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        cancelPendingToast()
        // Uses the fail icon. Otherwise it follows the same replace-then-track flow as
        // showSuccessToast.
        toastSubscription = createToastObservable(message ?: "", R.drawable.icon_toast_fail, duration)
            .applyTransform()
            .doFinally { cancelPendingToast() }
            .subscribe({ toast ->
                toast.show()
                cancelPendingToast()
            }, { e ->
                AppLog.debug("show toast fail ${e.message}")
                cancelPendingToast()
            })
    }

}
