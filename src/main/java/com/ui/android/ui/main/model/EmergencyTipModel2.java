/*
 * Epoxy model for the emergency tip, whose chainable setters store three flags and a callback on
 * the parent model. Each setter calls onMutation before it writes. The pre-bind and post-bind
 * hooks check that the state did not change after the model was added to a controller or while it
 * was being bound. equals and hashCode cover the three flags and the callback, so the controller
 * sees the model as changed when any of them differs.
 */
package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class EmergencyTipModel2 extends EmergencyTipModel implements GeneratedModel<ViewBindingHolder>, DashboardEmerTipModelBuilder {

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public EmergencyTipModel2 setEmerLockdown(boolean emerLockdown) {
        onMutation();
        this.lockdown = emerLockdown;
        return this;
    }

    @Override
    public EmergencyTipModel2 setEmerEvacuation(boolean emerEvacuation) {
        onMutation();
        // The evacuation value is stored in the parent's tipActive field.
        this.tipActive = emerEvacuation;
        return this;
    }

    @Override
    public EmergencyTipModel2 setEditable(boolean editable) {
        onMutation();
        // The editable value is stored in the parent's turnOffVisible field.
        this.turnOffVisible = editable;
        return this;
    }

    @Override
    public EmergencyTipModel2 setCallback3(Function0<Unit> callback) {
        onMutation();
        // The parent model keeps the callback, and equals and hashCode read it back through
        // getCallback.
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
        // Combines the parent hash, each flag as 0 or 1, and the callback's hash; int overflow
        // wraps silently. For example, parent hash 0 with lockdown true, tipActive false,
        // turnOffVisible true and no callback gives ((1*31+0)*31+1)*31+0 = 29822.
        return (((((((result * 28629151) + (this.lockdown ? 1 : 0)) * 31) + (this.tipActive ? 1 : 0)) * 31) + (this.turnOffVisible ? 1 : 0)) * 31) + (getCallback() != null ? getCallback().hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmergencyTipModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmergencyTipModel2 that = (EmergencyTipModel2) o;
        if (this.lockdown != that.lockdown) {
            return false;
        }
        if (this.tipActive != that.tipActive) {
            return false;
        }
        if (this.turnOffVisible != that.turnOffVisible) {
            return false;
        }
        // Two null callbacks count as equal; otherwise the callback's own equals decides.
        return getCallback() == null ? that.getCallback() == null : getCallback().equals(that.getCallback());
    }

    @Override
    public EmergencyTipModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardEmerTipModel_{emerLockdown=" + this.lockdown + ", emerEvacuation=" + this.tipActive + ", editAble=" + this.turnOffVisible + "}" + super.toString();
    }

    @Override
    public EmergencyTipModel2 id(long id) {
        super.id(id);
        return this;
    }
}
