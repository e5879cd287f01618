/*
 * Epoxy loading placeholder model with no state of its own. It adds only the bind-time checks and
 * the debug-validated adding to its parent, and its equality depends on the parent alone.
 */
package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

public class LoadingModel extends AccessDashboardShimmerModel implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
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
        // Scales the parent hash without adding any fields; for example, a parent hash of 2 gives
        // 1847042.
        return result * 923521;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoadingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Any two instances whose parent state is equal are equal, since this class has no fields
        // to compare.
        return true;
    }

    public LoadingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "AccessDashboardLoadingModel_{}" + super.toString();
    }

    @Override
    public LoadingModel id(long id) {
        super.id(id);
        return this;
    }
}
