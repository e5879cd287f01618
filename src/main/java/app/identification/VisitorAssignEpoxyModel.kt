/*
 * Epoxy row that shows a visitor with a checkbox, avatar, name and a summary of their NFC cards,
 * using the same item layout as the worker row. visitor is lateinit and must be set before
 * binding. Selection requests go to OnCheckedListener from both the checkbox and a row tap.
 */
package app.identification

import account.AvatarDrawables
import account.CardIconResolver
import android.view.View
import androidx.core.content.ContextCompat
import app.imageloader.ImageLoader
import binding.ItemCardBinding
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.visitor.Visitor
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import res.R
import java.text.MessageFormat

abstract class VisitorAssignEpoxyModel : ViewBindingEpoxyModel<ItemCardBinding>() {

   @JvmField var checked: Boolean = false
   @JvmField var selectable: Boolean = false

   @JvmField var showTopBg: Boolean = false
   @JvmField var showBottomBg: Boolean = false

   @JvmField var hideDivider: Boolean = false

   @set:JvmName("assignField")
   lateinit var visitor: Visitor
   @JvmField var cards: List<NfcCardInfoBean> = emptyList()

   @JvmField var listener: OnCheckedListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.identification_talk_select_assign_info_item
    }

    override fun ItemCardBinding.bindBinding() {
        val context = root.context
        // Detaching the listener first keeps setChecked on a recycled view from reporting a
        // change.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.setChecked(checked)
        checkbox.setOnCheckedChangeListener { _, isChecked ->
           listener?.onChecked(isChecked)
        }
        // The avatar loader gets the visitor's first and last names separately.
        val userName = AvatarDrawables.joinNames(visitor.firstName, visitor.lastName)
        ImageLoader.lazyInstance.loadUrl("")
           .setFirstName(visitor.firstName)
           .setLastName(visitor.lastName)
           .loadInto(ivAssignAvatar)
        assignName.text = userName
        divider.setVisibility(if (hideDivider) View.GONE else View.VISIBLE)
        layoutTopBg.setVisibility(if (showTopBg) View.VISIBLE else View.GONE)
        layoutBottomBg.setVisibility(if (showBottomBg) View.VISIBLE else View.GONE)
        // No cards hides the card area; exactly one shows its normalized note and type icon; two
        // or more show the formatted count, e.g. 2 cards pass 2 to comm_count_card, and hide the
        // icon.
        if (cards.isEmpty()) {
            layoutCard.setVisibility(View.GONE)
        } else {
            when {
                cards.size == 1 -> {
                    val card = cards.firstOrNull()
                    if (card != null) {
                        cardName.text = CardIconResolver.normalizeToken(card.note)
                        ivCardType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                CardIconResolver.getCardIconRes(card.type, false),
                            )
                        )
                        ivCardType.setVisibility(View.VISIBLE)
                    }
                }
                else -> {
                    cardName.text = MessageFormat(context.getString(R.string.comm_count_card)).format(arrayOf(cards.size))
                    ivCardType.setVisibility(View.GONE)
                }
            }
            layoutCard.setVisibility(View.VISIBLE)
        }
        // The tap reports the opposite of the bound checked value; the listener owns the state
        // change.
        root.setOnClickListener { listener?.onChecked(!checked) }
    }

   /**
    * A listener type of its own, separate from AssignInfoEpoxyModel's, with the same single
    * method.
    */
   interface OnCheckedListener {
      fun onChecked(selected: Boolean)
   }
}
