/*
 * Finds the nearest SavedStateOwner tagged on a view or its ancestors, and sets that tag.
 */
package app.savedstate

import android.view.View

fun View.findSavedStateOwner(): SavedStateOwner? = generateSequence(this, ParentViewFinder)
    .mapNotNull(SavedStateOwnerFinder)
    .firstOrNull()

fun View.setSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
