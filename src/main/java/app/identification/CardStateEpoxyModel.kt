/*
 * Epoxy row for the card-reading state that shows one image chosen by the caller through iconRes.
 */
package app.identification

import androidx.core.content.ContextCompat
import binding.ItemAreaBinding
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import res.R

abstract class CardStateEpoxyModel : ViewBindingEpoxyModel<ItemAreaBinding>() {

    var iconRes: Int? = null

    override fun getDefaultLayout(): Int {
        return R.layout.identification_talk_read_card_state_item
    }

    override fun ItemAreaBinding.bindBinding() {
        // With iconRes null the image is left as the recycled view had it.
        iconRes?.let { res ->
            val context = root.context
            areaImage.setImageDrawable(ContextCompat.getDrawable(context, res))
        }
    }
}
