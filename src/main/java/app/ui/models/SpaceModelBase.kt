package app.ui.models

import androidx.core.content.ContextCompat
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.ModelSpaceBinding
import res.R

/**
 * A blank row of the given height; backgroundRes (a drawable) wins over backgroundColor (a color
 * resource), 0 for both clears the background.
 */
abstract class SpaceModelBase : ViewBindingEpoxyModel<ModelSpaceBinding>() {
    @JvmField
    var height: Int = 0

    @JvmField
    var backgroundRes: Int = 0

    @JvmField
    var backgroundColor: Int = 0

    override fun getDefaultLayout(): Int = R.layout.model_space

    override fun ModelSpaceBinding.bindBinding() {
        space.layoutParams = space.layoutParams.apply { height = this@SpaceModelBase.height }
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes)
        } else if (backgroundColor != 0) {
            root.setBackgroundColor(ContextCompat.getColor(root.context, backgroundColor))
        } else {
            root.background = null
        }
    }
}
