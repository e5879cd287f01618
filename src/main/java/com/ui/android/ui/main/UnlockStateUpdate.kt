/*
 * Records one command's lock state for one door. It reads the door's command map from the given
 * view state, adds or replaces that command's entry, and sets the result through
 * UnlockStateUpdater.
 */
package com.ui.android.ui.main

import app.door.LockState
import app.door.MainViewState
import com.ui.access.cmpts.rtc.DoorCommand

internal class UnlockStateUpdate(private val doorId: String, private val viewModel: DashboardViewModel,
                                 private val command: DoorCommand, private val lockState: LockState) :
        (MainViewState) -> Unit {

    override fun invoke(state: MainViewState) =
        updateUnlockState(state)

    private fun updateUnlockState(viewState: MainViewState) {
        val doorUnlockStateMap = viewState.doorUnlockStateMap
        // Doors without an entry start from the view model's default state map
        val map = doorUnlockStateMap[doorId] ?: viewModel.getEntryStatusMap()
        viewModel.logger.debug("updateUnlockState $doorId $lockState")
        // Adding Pair(command, lockState) overwrites only that command's earlier state. For
        // example, a map holding commands A and B, given (A, UNLOCKING), keeps B and maps A to
        // UNLOCKING.
        viewModel.setState(
            UnlockStateUpdater(
                doorUnlockStateMap,
                Pair(doorId, map + Pair(command, lockState))
            )
        )
    }
}
