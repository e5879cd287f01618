/*
 * Epoxy row that only inflates the card-reading tip layout; binding sets nothing, so the layout's
 * own content is shown.
 */
package app.identification

import binding.ItemTipBinding
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import res.R

abstract class CardTipEpoxyModel : ViewBindingEpoxyModel<ItemTipBinding>() {

    override fun getDefaultLayout(): Int {
        return R.layout.identification_talk_read_card_tip_item
    }

    override fun ItemTipBinding.bindBinding() {

    }
}
