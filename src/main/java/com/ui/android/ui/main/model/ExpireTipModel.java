/*
 * Epoxy model for the session-expire tip. setTip stores the text and setCallback2 stores the
 * callback on the parent, each after calling onMutation. The bind hooks check that neither value
 * changed after the model was added or during binding. equals and hashCode cover the text and the
 * callback.
 */
package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class ExpireTipModel extends SessionExpireTipModel implements GeneratedModel<ViewBindingHolder>, SessionExpireTipModelBuilder {

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public ExpireTipModel setTip(String tip) {
        onMutation();
        this.text = tip;
        return this;
    }

    @Override
    public ExpireTipModel setCallback2(Function0<Unit> callback) {
        onMutation();
        super.setCallback(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent's addTo, so the model is added with Epoxy's debug validation.
        addWithDebugValidation(controller);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, parent hash 1 with null text and no callback gives (1*28629151+0)*31+0 =
        // 887503681.
        return (((result * 28629151) + (this.text != null ? this.text.hashCode() : 0)) * 31) + (getCallback() != null ? getCallback().hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExpireTipModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExpireTipModel that = (ExpireTipModel) o;
        // A null text equals only another null text; non-null text is compared with String.equals.
        if (this.text != null) {
            if (!this.text.equals(that.text)) {
                return false;
            }
        } else if (that.text != null) {
            return false;
        }
        // Two null callbacks count as equal; otherwise the callback's own equals decides.
        return getCallback() == null ? that.getCallback() == null : getCallback().equals(that.getCallback());
    }

    @Override
    public ExpireTipModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "SessionExpireTipModel_{tip=" + this.text + "}" + super.toString();
    }

    @Override
    public ExpireTipModel id(long id) {
        super.id(id);
        return this;
    }
}
