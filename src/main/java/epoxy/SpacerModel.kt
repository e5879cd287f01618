/*
 * Epoxy model for an empty spacer row, bound through the model_space view binding. The height is
 * applied only when heightPx is set to something other than its MATCH_PARENT default. Otherwise
 * the layout's own height stays. The background is chosen from a drawable resource, then a color
 * resource, then none.
 */
package epoxy

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import res.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.ModelSpaceBinding

/**
 * 间隔Model
 * 用于在列表中添加空白间隔
 */
@EpoxyModelClass
abstract class SpacerModel : ViewBindingEpoxyModel<ModelSpaceBinding>() {
    
    /**
     * MATCH_PARENT (-1) is the "keep layout height" sentinel; for example heightPx = 24 sets the
     * space to 24 px.
     */
    @EpoxyAttribute
    @JvmField
    var heightPx: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Holds a color resource id, not an ARGB value, because bindBinding resolves it with
     * ContextCompat.getColor.
     */
    @EpoxyAttribute
    @JvmField
    var backgroundColor: Int = 0
    @EpoxyAttribute
    @JvmField
    var backgroundResId: Int = 0

    override fun ModelSpaceBinding.bindBinding() {
        if (heightPx != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Assigning the params back is what makes the view request a layout with the new
            // height.
            val layoutParams = space.layoutParams
            layoutParams.height = heightPx
            space.layoutParams = layoutParams
        }
        // A resource id takes priority over backgroundColor. Zero for both clears the background.
        if (backgroundResId != 0) {
            root.setBackgroundResource(backgroundResId)
        } else if (backgroundColor != 0){
            root.setBackgroundColor(
                ContextCompat.getColor(space.context, backgroundColor)
            )
        } else {
            // Clearing is needed because Epoxy reuses views, which could still carry a previous
            // model's background.
            root.background = null
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_space
    }
}
