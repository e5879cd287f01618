package app.identification

import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.visitor.Visitor

/** The users tab's row model. */
typealias UserInfoModel_ = UserInfoModel

/** The visitors tab's row model, with the setters under the names its controller calls. */
class VisitorAssignEpoxyModel_ : VisitorInfoModel() {
    fun visitor(visitor: Visitor) = setVisitor(visitor)
    fun nfcCards(cards: List<NfcCardInfoBean>) = setNfcCards(cards)
    fun checked(checked: Boolean) = setChecked(checked)
    fun hintDivider(hide: Boolean) = setHintDivider(hide)
    fun showTopBg(show: Boolean) = setShowTopBg(show)
    fun showBottomBg(show: Boolean) = setShowBottomBg(show)
    fun checkedChangeListener(listener: VisitorAssignEpoxyModel.OnCheckedListener) = setCheckedChangeListener(listener)
}
