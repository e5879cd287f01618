/*
 * Base for MFA handlers that turn an MfaProcessResult into an Observable<String>, sharing one
 * lazily created logger tagged "ui"/"MfaMethod".
 */
package app.mfa

import android.app.Activity
import com.privovio.base.func.webview.MfaProcessResult
import logging.Logger
import logging.LoggerFactory
import io.reactivex.Observable

abstract class MfaMethod {
    val method: Logger by lazy {
        LoggerFactory.instance().getLogger(
            "ui",
            "MfaMethod"
        )
    }

    abstract fun processMfa(
        id: String,
        headUrl: String,
        data: MfaProcessResult,
        activity: Activity
    ): Observable<String>

}
