/*
 * Pulls the token out of a prepare result, or null when the data or token is missing.
 */
package com.ui.access.cmpts.rtc

import com.ui.access.cmpts.rtc.bean.PrepareResult
import com.privovio.data.models.JsonResult

internal object TokenExtractor : (JsonResult<PrepareResult>) -> String? {
    override fun invoke(result: JsonResult<PrepareResult>): String? {
        return result.data?.token
    }
}
