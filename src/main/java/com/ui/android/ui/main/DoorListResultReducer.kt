/*
 * Stateless reducer that records the door list request's Async status in the view state. It leaves
 * the door list itself and all other fields as they were.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import v3.Async

internal object DoorListResultReducer : (MainViewState, Async<JsonResult<List<AccessDoor>>>) -> MainViewState {
    override fun invoke(viewState: MainViewState, requestState: Async<JsonResult<List<AccessDoor>>>): MainViewState =
            viewState.copy(doorListRequest = requestState)
}
