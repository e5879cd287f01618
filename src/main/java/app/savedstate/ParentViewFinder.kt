/*
 * Steps from a view to its parent, giving null once the parent is no View.
 */
package app.savedstate

import android.view.View

internal object ParentViewFinder : (View) -> View? {
    override fun invoke(view: View): View? {
        return view.parent as? View
    }
}
