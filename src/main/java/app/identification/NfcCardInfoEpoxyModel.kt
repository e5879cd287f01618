/*
 * Epoxy row for one NFC card: an editable alias field, a card-type icon, the assigned person or an
 * assign prompt, and a delete button. Binding does nothing when cardInfo is null. The caller
 * supplies the alias TextWatcher and both click listeners, and the field's tag remembers which
 * watcher is attached so a rebind can swap it.
 */
package app.identification

import account.CardIconResolver
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.imageloader.ImageLoader
import app.ui.util.addTextWatcher
import app.ui.util.setTextMoveCursorToEnd
import binding.ItemAssignCardBinding
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import res.R

abstract class NfcCardInfoEpoxyModel : ViewBindingEpoxyModel<ItemAssignCardBinding>() {

    @JvmField var cardInfo: NfcCardInfoBean? = null

    @JvmField var onCardClickListener: View.OnClickListener? = null

    @JvmField var onAssignClickListener: View.OnClickListener? = null

    @JvmField var aliasWatcher: TextWatcher? = null

    override fun getDefaultLayout(): Int {
        return R.layout.identification_talk_read_card_info_item
    }

    override fun ItemAssignCardBinding.bindBinding() {
        val cardInfo = this@NfcCardInfoEpoxyModel.cardInfo ?: return
        // Removes the watcher stored in the tag by the previous bind before setting text, so
        // writing the new alias does not fire the old row's watcher; the new watcher is added only
        // after the text is set.
        if (cardName.tag is TextWatcher) {
            cardName.removeTextChangedListener(cardName.tag as TextWatcher)
        }
        val context = root.context
        val nfcId = CardIconResolver.normalizeToken(cardInfo.nfcId)
        // The current alias wins, note is the fallback, and the normalized nfcId is the hint shown
        // when the field is empty.
        val cardAlias = cardInfo.curCardAlias ?: cardInfo.note
        cardName.setHint(nfcId)
        cardName.setTextMoveCursorToEnd(cardAlias)
        cardName.addTextWatcher(aliasWatcher)
        cardName.tag = aliasWatcher
        cardType.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                CardIconResolver.getCardIconRes(cardInfo.type, false),
            )
        )
        // A null or empty curCardUserId means unassigned: a default avatar, the assign prompt in
        // blue, and no arrow or visitor badge.
        if (cardInfo.curCardUserId.isNullOrEmpty()) {
            assignAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_default_someone_avatar))
            assignName.text = context.getString(R.string.uum_assign_to)
            assignName.setTextColor(ContextCompat.getColor(context, R.color.bright_blue))
            assignArrow.setVisibility(View.GONE)
            assignType.setVisibility(View.GONE)
        } else {
            val userName = cardInfo.curCardUserName
            assignName.text = userName
            ImageLoader.getInstance().loadUrl(cardInfo.userAvatar)
                .setName(userName)
                .loadInto(assignAvatar)
            assignName.setTextColor(ContextCompat.getColor(context, R.color.color_50565e))
            assignArrow.setVisibility(View.VISIBLE)
            // The visitor badge appears only for visitor-type cards.
            assignType.setVisibility(if (cardInfo.isVisitorType()) View.VISIBLE else View.GONE)
        }
        assignLayout.setOnClickListener(onAssignClickListener)
        deleteButton.setOnClickListener(onCardClickListener)
    }
}
