/*
 * Reducer that sets the view state's syncing flag to the value fixed at construction.
 */
package com.ui.android.ui.main

import app.door.MainViewState

internal class DoorSyncReducer(private val isSyncing: Boolean) : (MainViewState) -> MainViewState {
    override fun invoke(p1: MainViewState): MainViewState = p1.copy(isSyncing = isSyncing)
}
