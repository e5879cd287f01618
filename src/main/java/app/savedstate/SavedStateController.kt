/*
 * Ties a SavedStateStore to its owner's lifecycle, restoring and saving state through that store.
 * registerRestarter must run while the owner is still INITIALIZED; it adds a Restarter observer
 * and attaches the store to the lifecycle. performRestore registers on demand and restores only
 * before the owner reaches STARTED. saveState writes the store into an outgoing Bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateController private constructor(private val owner: SavedStateOwner) {

    private var restarterRegistered = false
    val registry: SavedStateStore = SavedStateStore()

    fun registerRestarter() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            error("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(Restarter(owner))
        registry.attach(lifecycle)
        restarterRegistered = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restarterRegistered) {
            registerRestarter()
        }
        val lifecycle = owner.lifecycle
        // INITIALIZED, CREATED and DESTROYED pass; STARTED and RESUMED throw
        // IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
