/*
 * Turns a door list result into view state. It keeps only doors of the current site that have a
 * hub, stores them on the view model, then sets them as the state's door list.
 */
package com.ui.android.ui.main

import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor

internal class DoorListLoader(private val viewModel: DashboardViewModel): (JsonResult<List<AccessDoor>>) -> Unit {
    override fun invoke(p1: JsonResult<List<AccessDoor>>) = onDoorsLoaded(p1)

    private fun onDoorsLoaded(data: JsonResult<List<AccessDoor>>) {
        // Null data gives an empty list, so both setDoors and the reducer still run with an empty
        // list.
        val doors = data.data?.filter { it.buildingId == viewModel.currentSite().siteId && it.findHub() != null }
            ?: emptyList<AccessDoor>()
        viewModel.setDoors(doors)
        viewModel.setState(DoorListReducer(doors))
    }
}
