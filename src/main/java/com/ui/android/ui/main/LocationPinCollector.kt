/*
 * For each emitted pin list, writes the pins into the view state, ends loading, and only then
 * forwards Unit downstream, so downstream runs after the state holds the new pins.
 */
package com.ui.android.ui.main

import kotlinx.coroutines.flow.FlowCollector
import com.privovio.data.models.access.LocationPinWithDevice

internal class LocationPinCollector<T>(private val collector: FlowCollector<Unit>, private val viewModel: DashboardViewModel): FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.setState(LocationPinReducer(value as List<LocationPinWithDevice>))
        viewModel.finishLoading()
        collector.emit(Unit)
    }
}
