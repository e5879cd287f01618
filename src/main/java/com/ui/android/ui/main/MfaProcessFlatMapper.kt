/*
 * Maps an MFA process result to an Observable of a string. When the result needs a second MFA
 * step, it runs that step with the configured MFA URL, then sets the emergency status using the
 * token it yields; otherwise it emits an empty string.
 */
package com.ui.android.ui.main

import access.AccessDoorService
import android.app.Activity
import app.mfa.MfaMethod
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import io.reactivex.Observable

internal class MfaProcessFlatMapper(private val mfaMethod: MfaMethod, private val siteId: String
                                    , private val viewModel: DashboardViewModel, private val activity: Activity
                                    , private val accessDoorService: AccessDoorService, private val emergencyId: String) :
        (JsonResult<MfaProcessResult>) -> Observable<String> {
    override fun invoke(data: JsonResult<MfaProcessResult>): Observable<String> =
            data.data?.let {
                if (it.needProcess2Mfa()) mfaMethod.processMfa(siteId, viewModel.appConfig.mfaUrl, it, activity)
                        .flatMap(SetEmergencyStatusMapper(accessDoorService, emergencyId)) else Observable.just("")
            } ?: Observable.just("")
}
