/*
 * Reducer that writes one door's command state map into the view state. The result is the map
 * given at construction with that door's entry added or replaced, not the map held in the state
 * passed in.
 */
package com.ui.android.ui.main

import app.door.LockState
import app.door.MainViewState
import com.ui.access.cmpts.rtc.DoorCommand

internal class UnlockStateUpdater(private val doorUnlockStateMap: Map<String, Map<DoorCommand, LockState>>, private val updatedEntry: Pair<String, Map<DoorCommand, LockState>>
): (MainViewState) -> MainViewState {
    override fun invoke(p1: MainViewState): MainViewState =
            p1.copy(doorUnlockStateMap = doorUnlockStateMap + updatedEntry)

}
