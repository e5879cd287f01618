/*
 * Stateless reducer that stores the emergency request's Async status in the view state, kept apart
 * from the emergency value that EmergencyReducer sets.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessEmergency
import v3.Async

internal object EmergencyResultReducer : (MainViewState, Async<JsonResult<List<AccessEmergency>>>) -> MainViewState {
    override fun invoke(viewState: MainViewState, requestState: Async<JsonResult<List<AccessEmergency>>>): MainViewState =
            viewState.copy(emergencyRequest = requestState)
}
