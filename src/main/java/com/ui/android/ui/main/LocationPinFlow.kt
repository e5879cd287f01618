package com.ui.android.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.privovio.data.models.access.LocationPinWithDevice

// Pushes every emitted list of location pins into the view state and emits Unit downstream
class LocationPinFlow(private val source: Flow<List<LocationPinWithDevice>>, private val viewModel: DashboardViewModel) : Flow<Unit> {
    /**
     * Each collect call collects the source anew; nothing is read until this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(LocationPinCollector(collector, viewModel))
    }
}
