/*
 * Epoxy row that shows a worker with a checkbox, avatar, name and a summary of their NFC cards,
 * using ItemCardBinding. Fields are set before binding, and bindBinding reads simpleWorkerInfo,
 * which is lateinit and must be assigned first. Checkbox changes and row taps both report through
 * the optional OnCheckedListener, which decides whether checked actually changes.
 */
package app.identification

import account.AvatarDrawables
import account.CardIconResolver
import android.view.View
import androidx.core.content.ContextCompat
import app.imageloader.ImageLoader
import binding.ItemCardBinding
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.user.SimpleWorkerInfo
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import res.R
import java.text.MessageFormat

abstract class AssignInfoEpoxyModel : ViewBindingEpoxyModel<ItemCardBinding>() {

   @JvmField var checked: Boolean = false
   @JvmField var selectable: Boolean = false

   @JvmField var showTopBg: Boolean = false
   @JvmField var showBottomBg: Boolean = false
   @JvmField var hideDivider: Boolean = false

   @set:JvmName("assignField")
   lateinit var simpleWorkerInfo: SimpleWorkerInfo
   @JvmField var cards: List<NfcCardInfoBean> = emptyList()

   @JvmField var listener: OnCheckedListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.identification_talk_select_assign_info_item
    }

    override fun ItemCardBinding.bindBinding() {
        val context = root.context
        // Clearing the listener before setChecked keeps the restore of bound state on a recycled
        // view from firing a spurious onChecked.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.setChecked(checked)
        checkbox.setOnCheckedChangeListener { _, isChecked ->
           listener?.onChecked(isChecked)
        }
        val userName = AvatarDrawables.displayName(
            simpleWorkerInfo.firstName,
            simpleWorkerInfo.lastName,
            simpleWorkerInfo.fullName
        )
        ImageLoader.lazyInstance.loadUrl(simpleWorkerInfo.workerAvatar)
           .setFirstName(simpleWorkerInfo.firstName)
           .setLastName(simpleWorkerInfo.lastName)
           .setName(simpleWorkerInfo.fullName)
           .loadInto(ivAssignAvatar)
        assignName.text = userName
        divider.setVisibility(if (hideDivider) View.GONE else View.VISIBLE)
        layoutTopBg.setVisibility(if (showTopBg) View.VISIBLE else View.GONE)
        layoutBottomBg.setVisibility(if (showBottomBg) View.VISIBLE else View.GONE)
        // Zero cards hides the card area; one card shows its normalized note and type icon; more
        // show a count, e.g. three cards format the comm_count_card string with 3 and hide the
        // icon.
        val size = cards.size
        if (size == 0) {
            layoutCard.setVisibility(View.GONE)
        } else {
            when {
                size == 1 -> {
                    val card = cards.first()
                    cardName.text = CardIconResolver.normalizeToken(card.note)
                    ivCardType.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            CardIconResolver.getCardIconRes(card.type, false),
                        )
                    )
                    ivCardType.setVisibility(View.VISIBLE)
                }
                else -> {
                    cardName.text = MessageFormat(context.getString(R.string.comm_count_card)).format(arrayOf(size))
                    ivCardType.setVisibility(View.GONE)
                }
            }
            layoutCard.setVisibility(View.VISIBLE)
        }
        // A row tap reports the inverse of the model's checked field, not the checkbox's live
        // state.
        root.setOnClickListener { listener?.onChecked(!checked) }
    }

   /**
    * Receives the requested selection; the model does not update checked itself.
    */
   interface OnCheckedListener {
      fun onChecked(selected: Boolean)
   }
}
