/*
 * Given a view state, refreshes doors from the remote source only when the dashboard has door
 * items and no door command is unlocking; otherwise it logs why it skipped.
 */
package com.ui.android.ui.main

import app.door.LockState
import app.door.MainViewState
import com.ui.rxcache.stategy.CacheStrategy

internal class LoopDoorsStateAction(private val viewModel: DashboardViewModel) : (MainViewState) -> Unit {

    override fun invoke(state: MainViewState) =
        checkLoopDoors(state)

    private fun checkLoopDoors(state: MainViewState) {
        if (state.dashboardDoorItems.isEmpty()) {
            viewModel.logger.info("ignore LoopDoors(door is empty)")
            return
        }
        // A single UNLOCKING entry in any door's command map blocks the refresh; for example, one
        // door mid-unlock among ten stops it.
        if (state.doorUnlockStateMap.values.any {
                it.values.contains(LockState.UNLOCKING)
            }) {
            viewModel.logger.info("ignore LoopDoors(unlocking)")
            return
        }
        viewModel.refreshDoors(false, CacheStrategy.OnlyRemote)
    }
}
