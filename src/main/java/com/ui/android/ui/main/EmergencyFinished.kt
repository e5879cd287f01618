/*
 * When invoked with an emergency list result, ends loading on the view model, whatever the list
 * holds; no emergency is written to the state here.
 */
package com.ui.android.ui.main

import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessEmergency

internal class EmergencyFinished(private val viewModel: DashboardViewModel): (JsonResult<List<AccessEmergency>>) -> Unit {
    override fun invoke(p1: JsonResult<List<AccessEmergency>>) = onEmergencyFinished(p1)

    private fun onEmergencyFinished(data: JsonResult<List<AccessEmergency>>) {
        viewModel.finishLoading()
    }
}
