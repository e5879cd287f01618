/*
 * Reads a view's SavedStateOwner tag, giving null when absent or of another type.
 */
package app.savedstate

import android.view.View

internal object SavedStateOwnerFinder : (View) -> SavedStateOwner? {
    override fun invoke(view: View): SavedStateOwner? {
        return view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
    }
}
