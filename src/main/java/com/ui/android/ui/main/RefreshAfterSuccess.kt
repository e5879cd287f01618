/*
 * On a string result, clears the door cache and then refetches doors from the remote source only;
 * the string itself is not used.
 */
package com.ui.android.ui.main

import com.ui.rxcache.stategy.CacheStrategy

internal class RefreshAfterSuccess(private val viewModel: DashboardViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
       accept(p1)
    }

    private fun accept(p1: String?) {
        viewModel.clearDoorCache()
        viewModel.refreshDoors(false, CacheStrategy.OnlyRemote)
    }
}
