/*
 * Wraps AssignInfoEpoxyModel as an Epoxy row for one worker with their NFC cards, a checked state,
 * top and bottom background flags, a divider flag and a checked-change listener. Each setter calls
 * onMutation, writes an inherited field and returns this for chaining. equals and hashCode cover
 * these fields, the selectable flag and the parent's state, with the listener counted only by
 * presence. The bind hooks use that hash to detect changes made after addTo.
 */
package app.identification;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.data.models.nfc.NfcCardInfoBean;
import com.privovio.data.models.user.SimpleWorkerInfo;
import com.privovio.library.epoxy.ViewBindingHolder;

import java.util.List;

public class UserInfoModel extends AssignInfoEpoxyModel implements GeneratedModel<ViewBindingHolder>, UserInfoModelBuilder {
    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder parentHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public UserInfoModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserInfoModel)) return false;
        if (!super.equals(o)) return false;
        UserInfoModel that = (UserInfoModel) o;
        if (checked != that.checked) {
            return false;
        }
        // The cards are compared with List.equals, so a different list holding equal cards in the
        // same order still counts as the same model.
        if (cards != null ? !cards.equals(that.cards) : that.cards != null) {
            return false;
        }
        // selectable has no setter in this class but still takes part in equality, hashing and
        // toString, where it is printed as showTitleIndex.
        if (selectable != that.selectable) {
            return false;
        }
        if (showTopBg != that.showTopBg) {
            return false;
        }
        if (showBottomBg != that.showBottomBg) {
            return false;
        }
        if (hideDivider != that.hideDivider) {
            return false;
        }
        if (simpleWorkerInfo != null ? !simpleWorkerInfo.equals(that.simpleWorkerInfo) : that.simpleWorkerInfo != null) {
            return false;
        }
        // Only the listener's presence matters, so replacing one listener with another keeps two
        // models equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Each boolean adds 1 or 0 before the next multiply. For example, with a super hash of 0,
        // checked true and everything else null or false, seven more steps give 31^7 =
        // 27512614111, which wraps to 1742810335.
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (cards != null ? cards.hashCode() : 0);
        result = 31 * result + (selectable ? 1 : 0);
        result = 31 * result + (showTopBg ? 1 : 0);
        result = 31 * result + (showBottomBg ? 1 : 0);
        result = 31 * result + (hideDivider ? 1 : 0);
        result = 31 * result + (simpleWorkerInfo != null ? simpleWorkerInfo.hashCode() : 0);
        // The listener adds only 1 or 0, matching equals, so models that are equal also hash
        // equally.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserInfoModel_{" +
                "isChecked=" + checked +
                ", nfcCards=" + cards +
                ", showTitleIndex=" + selectable +
                ", showTopBg=" + showTopBg +
                ", showBottomBg=" + showBottomBg +
                ", hintDivider=" + hideDivider +
                ", simpleWorkerInfo=" + simpleWorkerInfo +
                ", checkedChangeListener=" + listener +
                "}" + super.toString();
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the hash that handlePreBind and handlePostBind check. Any setter run after this
        // point is what onMutation's debug check guards against.
        addWithDebugValidation(controller);
    }

    @Override
    public UserInfoModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public UserInfoModel setCheckedChangeListener(AssignInfoEpoxyModel.OnCheckedListener onCheckedListener) {
        onMutation();
        this.listener = onCheckedListener;
        return this;
    }

    @Override
    public UserInfoModel setChecked(boolean z) {
        onMutation();
        this.checked = z;
        return this;
    }

    @Override
    public UserInfoModel setNfcCards(List<NfcCardInfoBean> list) {
        onMutation();
        // The caller's own list is kept, not a copy. Changing its contents later alters equality
        // and the hash without passing through onMutation.
        this.cards = list;
        return this;
    }

    @Override
    public UserInfoModel setShowBottomBg(boolean z) {
        onMutation();
        this.showBottomBg = z;
        return this;
    }

    @Override
    public UserInfoModel setShowTopBg(boolean z) {
        onMutation();
        this.showTopBg = z;
        return this;
    }

    @Override
    public UserInfoModel setHintDivider(boolean z) {
        onMutation();
        // setHintDivider writes the hideDivider field.
        this.hideDivider = z;
        return this;
    }

    @Override
    public UserInfoModel setSimpleWorkerInfo(SimpleWorkerInfo simpleWorkerInfo) {
        onMutation();
        this.simpleWorkerInfo = simpleWorkerInfo;
        return this;
    }

    @Override
    public UserInfoModel id(long id) {
        super.id(id);
        return this;
    }
}
