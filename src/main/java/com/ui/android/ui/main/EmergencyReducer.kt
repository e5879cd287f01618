/*
 * Reducer that sets the view state's door emergency; a null emergency clears any emergency stored
 * before.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import com.privovio.data.models.access.AccessEmergency

internal class EmergencyReducer(private val emergency: AccessEmergency?): (MainViewState) -> MainViewState {
    override fun invoke(p1: MainViewState): MainViewState = p1.copy(doorEmergency = emergency)
}
