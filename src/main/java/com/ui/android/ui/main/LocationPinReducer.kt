/*
 * Reducer that replaces the view state's location pins with the list given at construction; other
 * fields stay as they were.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import com.privovio.data.models.access.LocationPinWithDevice

internal class LocationPinReducer(private val devices: List<LocationPinWithDevice>) : (MainViewState) -> MainViewState {
    override fun invoke(p1: MainViewState): MainViewState = p1.copy(locationPinWithDevices = devices)
}
