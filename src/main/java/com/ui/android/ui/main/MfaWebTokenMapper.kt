/*
 * Replaces the emergency status response with the web token given at construction, whatever the
 * response holds.
 */
package com.ui.android.ui.main

import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult

internal class MfaWebTokenMapper(private val webToken: String) : (JsonResult<MfaProcessResult>) -> String {
    override fun invoke(p1: JsonResult<MfaProcessResult>): String = webToken
}
