/*
 * Turns a TalkReadCardViewState into an Epoxy list: a tip, an icon for the read result, then one
 * editable entry per read NFC card, each followed by spacing. Owners set state and callback before
 * a build. Entries report taps and alias edits through CardActionCallback, and nothing is built
 * while state is null.
 */
package com.privovio.identification.ui.read

import android.text.Editable
import android.text.TextWatcher
import app.identification.ReadCardInfoModel
import app.identification.ReadCardStateModel
import app.identification.ReadCardTipModel
import com.airbnb.epoxy.EpoxyController
import com.privovio.data.models.nfc.NfcCardInfoBean
import commonmodels.SpaceEpoxyModel
import res.R
import app.ui.util.dpToPxInt

class TalkReadCardController : EpoxyController() {

    var state: TalkReadCardViewState? = null
    var callback: CardActionCallback? = null

    /**
     * Position 0 is always the tip model, because it is added first whenever anything is built, so
     * only the tip stays pinned while the list scrolls.
     */
    override fun isStickyHeader(position: Int) = position == 0

    override fun buildModels() {
        // The mutable property is copied to a local so the null check smart-casts for the rest of
        // the build.
        val state = state
        if (state == null) return

        ReadCardTipModel().apply {
            id("tip")
            this@TalkReadCardController.add(this)
        }
        SpaceEpoxyModel().apply {
            id("tip state space")
            heightPx(10.dpToPxInt())
            this@TalkReadCardController.add(this)
        }
        //显示状态提示
        val res = if (state.readCardSuccess) {
            R.drawable.icon_card_read_successfully
        } else {
            R.drawable.icon_card_sensor_area
        }
        ReadCardStateModel().apply {
            id("read state")
            setReadStateRes(res)
            this@TalkReadCardController.add(this)
        }
        SpaceEpoxyModel().apply {
            id("read state space")
            heightPx(20.dpToPxInt())
            this@TalkReadCardController.add(this)
        }

        state.nfcCards.forEachIndexed { index, cardInfo ->
            ReadCardInfoModel().apply {
                // Combining index and card id keeps ids unique even when two entries share a card
                // id, for example "0 7" and "1 7". Removing an earlier card shifts the index, and
                // so the ids, of every later card.
                id("$index ${cardInfo.id}")
                setNfcCardInfoBean(cardInfo)
                setDeleteListener {
                    callback?.onCardClicked(cardInfo)
                }
                setAssignListener {
                    callback?.onCardDeleted(cardInfo)
                }
                setAliasTextWatcher(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Sends the trimmed text after every edit, or null when the Editable is null;
                    // the edit is dropped while callback is unset.
                    override fun afterTextChanged(s: Editable?) {
                        callback?.onCardTextChanged(cardInfo,s?.toString()?.trim())
                    }

                })
                this@TalkReadCardController.add(this)
            }
            SpaceEpoxyModel().apply {
                id("$index card space")
                heightPx(8.dpToPxInt())
                this@TalkReadCardController.add(this)
            }
        }
    }

    interface CardActionCallback{
        fun onCardClicked(cardInfo: NfcCardInfoBean)
        fun onCardTextChanged(cardInfo: NfcCardInfoBean,newText :String?)
        fun onCardDeleted(cardInfo: NfcCardInfoBean)

    }
}
