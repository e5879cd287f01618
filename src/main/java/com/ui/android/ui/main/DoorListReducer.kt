/*
 * State reducer that replaces the view state's door list with the list given at construction and
 * copies every other field unchanged.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import com.privovio.data.models.access.AccessDoor

internal class DoorListReducer(private val doors: List<AccessDoor>) : (MainViewState) -> MainViewState {
    override fun invoke(p1: MainViewState): MainViewState = p1.copy(doorList = doors)
}
