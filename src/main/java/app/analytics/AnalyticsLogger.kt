/*
 * Reports the outcome and timing of remote view, doorbell call and doorbell bind connections to
 * Firebase Analytics. Each public method turns a success flag or a throwable into a result string
 * through getErrorMessage, then sends a result event and a timing event through logEvent. When no
 * application context is available, logEvent does nothing. When the preferences report all
 * features enabled, the error text is also shown as a toast.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import account.ToastHelper
import app.preference.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.privovio.basebusiness.App
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import io.reactivex.exceptions.CompositeException
import logging.Logger
import logging.LoggerFactory

object AnalyticsLogger {
    private val logger: Logger =
        LoggerFactory.getInstance().getLogger("ui", "FirebaseLogHelper")

    /**
     * Resolved on first access and then cached, including a null result if no app context existed
     * at that moment.
     */
    private val analyticsManager: AppPreferences? by lazy {
        val context = App.Companion.getAppContext()
        context?.let { App.Companion.getPiManager(it).getAppPreferences() }
    }

    private val crashReporter: ToastHelper? by lazy {
        val context = App.Companion.getAppContext()
        context?.let { App.Companion.getPiManager(it).getToastHelper() }
    }

    private fun orUnknown(value: String?): String {
        return if (value.isNullOrEmpty()) "unknown" else value
    }

    private fun logEvent(name: String, data: Bundle?) {
        // Without an application context the event is dropped quietly instead of failing.
        val context = App.Companion.getAppContext() ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, data)
    }

    private fun getErrorMessage(t: Throwable?): String {
        var target = t
        // Only the first inner exception is used, so a composite holding a
        // RetrofitResponseException and an IOException yields the Retrofit error message.
        if (target is CompositeException) {
            target = target.exceptions.firstOrNull() ?: target
        }

        val message = when (target) {
            is RetrofitResponseException -> target.errorMessage
            // A missing throwable yields an empty result string rather than "unknown".
            null -> ""
            else -> target.message ?: ""
        }

        // This is a side effect of building the message, so every failed log call can also show a
        // toast.
        if (analyticsManager?.isAllFeatureEnabled() == true) {
            crashReporter?.showToast(message)
        }
        return message!!
    }

    fun logRemoteView(success: Boolean, error: Throwable? = null, connectionStep: String? = null, connectionTime: Bundle? = null, deviceType: String? = null) {
        // A successful connection logs the literal "success" and never reads the throwable.
        val resultValue = if (success) "success" else getErrorMessage(error)
        // A null or empty device type is logged as "unknown", and both events carry the same step
        // and device type.
        logEvent("remote_view_talk", bundleOf("connection_result" to resultValue, "connection_step" to connectionStep, "device_type" to orUnknown(deviceType)))
        logEvent("remote_view_time_talk", bundleOf("connection_time" to connectionTime, "connection_step" to connectionStep, "device_type" to orUnknown(deviceType)))
    }

    fun logDoorbellCall(success: Boolean, error: Throwable?, connectionStep: String?, connectionTime: Bundle?) {
        val resultValue = if (success) "success" else getErrorMessage(error)
        logEvent("doorbell_call_talk", bundleOf("connection_result" to resultValue, "connection_step" to connectionStep))
        // The caller's timing bundle is sent as the whole event payload, or an empty bundle if
        // none is given.
        logEvent("remote_call_time_talk", connectionTime ?: Bundle())
    }

    fun logDoorbellBind(success: Boolean, error: Throwable? = null, connectionStep: String? = null, connectionTime: Bundle? = null, deviceType: String? = null) {
        val resultValue = if (success) "success" else getErrorMessage(error)
        logEvent("doorbell_bind_talk", bundleOf("connection_result" to resultValue, "connection_step" to connectionStep))
        logEvent("doorbell_bind_time_talk", connectionTime ?: Bundle())
    }
}
