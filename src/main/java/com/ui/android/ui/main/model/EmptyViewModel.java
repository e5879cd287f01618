/*
 * Epoxy model for the empty-location dashboard item that adds a chainable click-listener setter to
 * its parent. The setter calls onMutation before it writes. Both bind hooks check that the state
 * did not change after the model was added or while it was being bound. equals and hashCode cover
 * the dismissible flag and the listener.
 */
package com.ui.android.ui.main.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

public class EmptyViewModel extends LocationEmptyModel implements GeneratedModel<ViewBindingHolder>, DashboardLocationEmptyModelBuilder {

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public EmptyViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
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
        // For example, parent hash 1 with dismissible true and no listener gives
        // (1*28629151+1)*31+0 = 887503712.
        int result2 = (((result * 28629151) + (this.dismissible ? 1 : 0)) * 31) + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        return result2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmptyViewModel that = (EmptyViewModel) o;
        // No setter here changes dismissible, but it is still compared, so a value set through the
        // parent makes two models unequal.
        if (this.dismissible != that.dismissible) {
            return false;
        }
        return this.clickListener == null ? that.clickListener == null : this.clickListener.equals(that.clickListener);
    }

    @Override
    public EmptyViewModel id(Number... numberArr) {
        // Returns this, so id can be chained with the other builder setters.
        super.id(numberArr);
        return this;
    }

    @Override
    public EmptyViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardLocationEmptyModel_{isDoorAttendant=" + this.dismissible + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public EmptyViewModel id(long id) {
        super.id(id);
        return this;
    }
}
