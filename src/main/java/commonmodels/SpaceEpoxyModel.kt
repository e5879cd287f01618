/*
 * An Epoxy model whose only state is heightPx, applied to the inflated view's layout height on
 * bind.
 */
package commonmodels

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import res.R

/** Blank row of a fixed height in pixels. */
class SpaceEpoxyModel : EpoxyModel<View>() {

    private var heightPx = 0

    fun heightPx(heightPx: Int): SpaceEpoxyModel {
        onMutation()
        this.heightPx = heightPx
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.common_space_item

    override fun bind(view: View) {
        view.layoutParams = view.layoutParams.apply { height = heightPx }
    }

    /**
     * Including heightPx lets Epoxy's diff rebind a row whose height alone changed.
     */
    override fun equals(other: Any?): Boolean =
        other is SpaceEpoxyModel && super.equals(other) && heightPx == other.heightPx

    override fun hashCode(): Int = 31 * super.hashCode() + heightPx
}
