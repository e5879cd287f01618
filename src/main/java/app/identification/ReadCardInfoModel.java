/*
 * Wraps NfcCardInfoEpoxyModel as an Epoxy model for one NFC card row, with chainable setters for
 * the card data, an assign listener, a delete listener and an alias text watcher. Each setter
 * calls onMutation, writes a field inherited from the parent and returns this. addTo registers the
 * model with Epoxy's debug validation, and both bind hooks then compare the current hashCode with
 * the one recorded at that point. Every field that feeds hashCode must therefore stay fixed
 * between adding and binding.
 */
package app.identification;

import android.text.TextWatcher;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.data.models.nfc.NfcCardInfoBean;
import com.privovio.library.epoxy.ViewBindingHolder;

public class ReadCardInfoModel extends NfcCardInfoEpoxyModel implements GeneratedModel<ViewBindingHolder>, ReadCardInfoModelBuilder {
    @Override 
    public ReadCardInfoModel setAliasTextWatcher(TextWatcher aliasTextWatcher) {
        // Called before the write so Epoxy's debug validation can reject a change to a model that
        // has already been added to a controller.
        onMutation();
        this.aliasWatcher = aliasTextWatcher;
        return this;
    }

    @Override 
    public ReadCardInfoModel setAssignListener(View.OnClickListener assignListener) {
        onMutation();
        this.onAssignClickListener = assignListener;
        return this;
    }

    @Override 
    public ReadCardInfoModel setDeleteListener(View.OnClickListener deleteListener) {
        onMutation();
        // The delete listener is stored in onCardClickListener, which equals, hashCode and
        // toString read; toString prints it under the label deleteListener.
        this.onCardClickListener = deleteListener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder parentHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public ReadCardInfoModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadCardInfoModel)) return false;
        if (!super.equals(o)) return false;
        ReadCardInfoModel that = (ReadCardInfoModel) o;
        // A null card on both sides counts as equal; otherwise the comparison uses
        // NfcCardInfoBean's own equals.
        if (cardInfo != null ? !cardInfo.equals(that.cardInfo) : that.cardInfo != null) {
            return false;
        }
        if (onCardClickListener != null ? !onCardClickListener.equals(that.onCardClickListener) : that.onCardClickListener != null) {
            return false;
        }
        if (onAssignClickListener != null ? !onAssignClickListener.equals(that.onAssignClickListener) : that.onAssignClickListener != null) {
            return false;
        }
        // Watchers are compared only by whether each one is null, so two models holding different
        // non-null watchers are equal.
        if ((aliasWatcher == null) != (that.aliasWatcher == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (cardInfo != null ? cardInfo.hashCode() : 0);
        result = 31 * result + (onCardClickListener != null ? onCardClickListener.hashCode() : 0);
        result = 31 * result + (onAssignClickListener != null ? onAssignClickListener.hashCode() : 0);
        // Only the watcher's presence is mixed in, as 1 or 0, so swapping one non-null watcher for
        // another changes neither equality nor the hash checked at bind time.
        result = 31 * result + (aliasWatcher != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReadCardInfoModel_{" +
                "nfcCardInfoBean=" + cardInfo +
                ", deleteListener=" + onCardClickListener +
                ", assignListener=" + onAssignClickListener +
                ", aliasTextWatcher=" + aliasWatcher +
                "}" + super.toString();
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that handlePreBind and handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public ReadCardInfoModel setKey(CharSequence charSequence) {
        // Epoxy's id(CharSequence) turns the text into the model's numeric id; unlike the other
        // setters, this one does not call onMutation itself.
        super.id(charSequence);
        return this;
    }

    @Override
    public ReadCardInfoModel setNfcCardInfoBean(NfcCardInfoBean nfcCardInfoBean) {
        onMutation();
        this.cardInfo = nfcCardInfoBean;
        return this;
    }

    @Override
    public ReadCardInfoModel id(long id) {
        super.id(id);
        return this;
    }
}
