/*
 * When invoked with a door list result, tells the view model to finish loading, whatever the
 * result holds.
 */
package com.ui.android.ui.main

import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor

internal class DoorListFinished(private val viewModel: DashboardViewModel): (JsonResult<List<AccessDoor>>) -> Unit {
    override fun invoke(p1: JsonResult<List<AccessDoor>>) = onDoorsLoaded(p1)

    private fun onDoorsLoaded(data: JsonResult<List<AccessDoor>>) {
        viewModel.finishLoading()
    }
}
