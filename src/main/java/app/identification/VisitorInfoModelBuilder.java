/*
 * Declares the chainable setters a caller uses to fill a VisitorInfoModel: visitor, NFC cards,
 * checked state, background and divider flags, checked-change listener and a text key.
 */
package app.identification;

import com.privovio.data.models.nfc.NfcCardInfoBean;
import com.privovio.data.models.visitor.Visitor;

import java.util.List;

public interface VisitorInfoModelBuilder {

    VisitorInfoModelBuilder setCheckedChangeListener(VisitorAssignEpoxyModel.OnCheckedListener onCheckedListener);

    VisitorInfoModelBuilder setKey(CharSequence charSequence);

    VisitorInfoModelBuilder setShowBottomBg(boolean z);

    VisitorInfoModelBuilder setHintDivider(boolean z);

    VisitorInfoModelBuilder setVisitor(Visitor visitor);

    VisitorInfoModelBuilder setNfcCards(List<NfcCardInfoBean> list);

    VisitorInfoModelBuilder setChecked(boolean z);

    VisitorInfoModelBuilder setShowTopBg(boolean z);
}
