/*
 * Picks the current site's emergency from a loaded emergency list and writes it into the view
 * state through EmergencyReducer.
 */
package com.ui.android.ui.main

import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessEmergency

internal class EmergencyLoader(private val viewModel: DashboardViewModel): (JsonResult<List<AccessEmergency>>) -> Unit {
    override fun invoke(p1: JsonResult<List<AccessEmergency>>) =
        onEmergencyLoaded(p1)

    private fun onEmergencyLoaded(doors: JsonResult<List<AccessEmergency>>) {
        // With null data, or no entry whose site_id matches the current site, emergency is null
        // and the state's emergency is cleared.
        val emergency = (doors.data ?: emptyList<AccessEmergency>())
            .firstOrNull { it.site_id == viewModel.currentSite().siteId }
        viewModel.setState(EmergencyReducer(emergency))
    }
}
