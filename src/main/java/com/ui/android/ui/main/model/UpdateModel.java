/*
 * Epoxy model for the app-update dashboard item. setUpdateTip and setClickListener2 call
 * onMutation and then forward to the parent's setText and setClickListener. The bind hooks check
 * that nothing changed after the model was added or during binding. equals and hashCode read the
 * values back through getText and getClickListener, so they follow whatever the parent stores.
 */
package com.ui.android.ui.main.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

public class UpdateModel extends AppUpdateItemModel implements GeneratedModel<ViewBindingHolder>, DashboardAppUpdateModelBuilder {

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public UpdateModel setUpdateTip(String updateTip) {
        onMutation();
        super.setText(updateTip);
        return this;
    }

    @Override
    public UpdateModel setClickListener2(View.OnClickListener clickListener) {
        onMutation();
        super.setClickListener(clickListener);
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
        // For example, parent hash 1 with null text and no listener gives (1*28629151+0)*31+0 =
        // 887503681.
        return (((result * 28629151) + (getText() != null ? getText().hashCode() : 0)) * 31) + (getClickListener() != null ? getClickListener().hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdateModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UpdateModel that = (UpdateModel) o;
        // A null text equals only another null text; non-null text is compared with its own
        // equals.
        if (getText() != null) {
            if (!getText().equals(that.getText())) {
                return false;
            }
        } else if (that.getText() != null) {
            return false;
        }
        // Two null listeners count as equal; otherwise the listener's own equals decides.
        return getClickListener() == null ? that.getClickListener() == null : getClickListener().equals(that.getClickListener());
    }

    @Override
    public UpdateModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardAppUpdateModel_{updateTip=" + getText() + ", clickListener=" + getClickListener() + "}" + super.toString();
    }

    @Override
    public UpdateModel id(long id) {
        super.id(id);
        return this;
    }
}
