/*
 * Stateless reducer that stores the token pair request's Async status in the view state, changing
 * no other field.
 */
package com.ui.android.ui.main

import app.door.MainViewState
import v3.Async

internal object TokenPairReducer : (MainViewState, Async<Pair<String, String>>) -> MainViewState {
    override fun invoke(viewState: MainViewState, requestState: Async<Pair<String, String>>): MainViewState =
            viewState.copy(tokenPairRequest = requestState)
}
