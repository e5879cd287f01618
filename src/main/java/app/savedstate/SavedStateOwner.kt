/*
 * Lifecycle owner that also exposes a SavedStateStore for its state.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateStore
}
