/*
 * Wraps VisitorAssignEpoxyModel as an Epoxy row for one visitor with their NFC cards, a checked
 * state, top and bottom background flags, a divider flag and a checked-change listener. Each
 * setter calls onMutation, writes an inherited field and returns this for chaining. equals and
 * hashCode cover these fields, the selectable flag and the parent's state, with the listener
 * counted only by presence. The bind hooks use that hash to catch changes made after addTo.
 */
package app.identification;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.data.models.nfc.NfcCardInfoBean;
import com.privovio.data.models.visitor.Visitor;
import com.privovio.library.epoxy.ViewBindingHolder;

import java.util.List;

public class VisitorInfoModel extends VisitorAssignEpoxyModel implements GeneratedModel<ViewBindingHolder>, VisitorInfoModelBuilder {
    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder parentHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public VisitorInfoModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VisitorInfoModel)) return false;
        if (!super.equals(o)) return false;
        VisitorInfoModel that = (VisitorInfoModel) o;
        if (checked != that.checked) {
            return false;
        }
        // The cards are compared element by element through List.equals; null equals only null.
        if (cards != null ? !cards.equals(that.cards) : that.cards != null) {
            return false;
        }
        // selectable has no setter here but still counts for equality, hashing and toString, where
        // it is printed as showTitleIndex.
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
        // Visitor equality rests on the Visitor class's own equals; null on both sides counts as
        // equal.
        if (visitor != null ? !visitor.equals(that.visitor) : that.visitor != null) {
            return false;
        }
        // Only the listener's presence is compared, so two models with different non-null
        // listeners are equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (cards != null ? cards.hashCode() : 0);
        result = 31 * result + (selectable ? 1 : 0);
        result = 31 * result + (showTopBg ? 1 : 0);
        result = 31 * result + (showBottomBg ? 1 : 0);
        result = 31 * result + (hideDivider ? 1 : 0);
        // For example, with a super hash of 0, every other field null or false and a visitor hash
        // of 10, this step gives 10 and the listener step multiplies it to 310.
        result = 31 * result + (visitor != null ? visitor.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VisitorInfoModel_{" +
                "isChecked=" + checked +
                ", nfcCards=" + cards +
                ", showTitleIndex=" + selectable +
                ", showTopBg=" + showTopBg +
                ", showBottomBg=" + showBottomBg +
                ", hintDivider=" + hideDivider +
                ", visitor=" + visitor +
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
        // Stores the hash that both bind hooks compare with the model's current hash.
        addWithDebugValidation(controller);
    }

    @Override
    public VisitorInfoModel setKey(CharSequence charSequence) {
        // Converts the text key into the numeric id through Epoxy's id(CharSequence).
        super.id(charSequence);
        return this;
    }

    @Override
    public VisitorInfoModel setCheckedChangeListener(VisitorAssignEpoxyModel.OnCheckedListener onCheckedListener) {
        onMutation();
        this.listener = onCheckedListener;
        return this;
    }

    @Override
    public VisitorInfoModel setChecked(boolean z) {
        onMutation();
        // checked is part of the hash, so changing it after addTo makes the bind-time validation
        // fail.
        this.checked = z;
        return this;
    }

    @Override
    public VisitorInfoModel setVisitor(Visitor visitor) {
        onMutation();
        this.visitor = visitor;
        return this;
    }

    @Override
    public VisitorInfoModel setNfcCards(List<NfcCardInfoBean> list) {
        onMutation();
        // The list reference itself is stored; editing that list afterwards changes the hash
        // without calling onMutation.
        this.cards = list;
        return this;
    }

    @Override
    public VisitorInfoModel setShowBottomBg(boolean z) {
        onMutation();
        this.showBottomBg = z;
        return this;
    }

    @Override
    public VisitorInfoModel setShowTopBg(boolean z) {
        onMutation();
        this.showTopBg = z;
        return this;
    }

    @Override
    public VisitorInfoModel setHintDivider(boolean z) {
        onMutation();
        // setHintDivider writes the hideDivider field.
        this.hideDivider = z;
        return this;
    }

    @Override
    public VisitorInfoModel id(long id) {
        super.id(id);
        return this;
    }
}
