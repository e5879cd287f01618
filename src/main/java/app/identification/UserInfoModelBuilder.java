/*
 * Declares the chainable setters a caller uses to fill a UserInfoModel: worker info, NFC cards,
 * checked state, background and divider flags, checked-change listener and a text key.
 */
package app.identification;

import com.privovio.data.models.nfc.NfcCardInfoBean;
import com.privovio.data.models.user.SimpleWorkerInfo;

import java.util.List;

public interface UserInfoModelBuilder {

    UserInfoModelBuilder setCheckedChangeListener(AssignInfoEpoxyModel.OnCheckedListener onCheckedListener);

    UserInfoModelBuilder setKey(CharSequence charSequence);

    UserInfoModelBuilder setShowBottomBg(boolean z);

    UserInfoModelBuilder setSimpleWorkerInfo(SimpleWorkerInfo simpleWorkerInfo);

    UserInfoModelBuilder setHintDivider(boolean z);

    UserInfoModelBuilder setNfcCards(List<NfcCardInfoBean> list);

    UserInfoModelBuilder setChecked(boolean z);

    UserInfoModelBuilder setShowTopBg(boolean z);
}
