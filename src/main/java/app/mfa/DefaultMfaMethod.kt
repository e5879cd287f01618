/*
 * Runs an MFA step by passing the activity's support fragment manager and a new
 * BrowserWebViewInitializer to the MfaProcessResult. The resulting Observable is returned to the
 * caller with a logging and toast side effect attached for errors.
 */
package app.mfa

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import res.R
import account.ToastHelper
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.basebusiness.ui.browser.BrowserWebViewInitializer
import network.ApiHelper
import io.reactivex.Observable

class DefaultMfaMethod(
    private val apiHelper: ApiHelper,
    val appToast: ToastHelper,
) : MfaMethod() {

    override fun processMfa(
        id: String,
        headUrl: String,
        data: MfaProcessResult,
        activity: Activity
    ): Observable<String> {
        // A non-FragmentActivity makes this throw a plain Exception synchronously, before any
        // Observable exists, so subscribers never see it through onError.
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: run {
            throw Exception()
        }

        // Log the error and tell the user when the MFA request was denied
        return data.processWithResult(
            headUrl, fragmentManager, BrowserWebViewInitializer()
        ).doOnError {
            // doOnError only adds side effects, and the error still reaches the subscriber
            // afterwards.
            method.error(it)
            if (data.isDeny()) {
                appToast.showResMessage(R.string.uum_mfa_deny)
            }
        }
    }
}
