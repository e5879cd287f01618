/*
 * Adds builder setters, equality and Epoxy's binding checks to DashboardTitleModel for the
 * locations title row, which binds through a ViewBindingHolder. Each setter calls onMutation
 * before writing tip, emergency or the click listener, so Epoxy can refuse edits after the model
 * is added to a controller. equals and hashCode cover those three values on top of the parent's.
 * Epoxy uses them to decide whether to rebind and to confirm the model stayed unchanged between
 * addTo and binding.
 */
package com.ui.android.ui.main.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

public class DashboardLocationsTitleEpoxyModel extends DashboardTitleModel implements GeneratedModel<ViewBindingHolder>, DashboardLocationsTitleModelBuilder {

    @Override
    public DashboardLocationsTitleEpoxyModel clickListener(View.OnClickListener clickListener) {
        // The listener is stored through the parent's setter, not in a field of this class.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Fails if the hash recorded at addTo no longer matches, meaning a setter ran during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardLocationsTitleEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DashboardLocationsTitleEpoxyModel that = (DashboardLocationsTitleEpoxyModel) o;
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            return false;
        }
        if (emergency != that.emergency) {
            return false;
        }
        // Listeners compare with equals, so a freshly created listener makes two otherwise equal
        // models differ, and Epoxy rebinds the row.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // tip may be null and then counts as 0, matching the null handling in equals.
        result = 28629151 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (emergency ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardLocationsTitleModel_{" +
                "locationTip=" + tip +
                ", showEmer=" + emergency +
                ", clickListener=" + getClickListener() +
                "}" + super.toString();
    }

    @Override
    public DashboardLocationsTitleEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardLocationsTitleEpoxyModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardLocationsTitleEpoxyModel tip(String tip) {
        onMutation();
        this.tip = tip;
        return this;
    }

    @Override
    public DashboardLocationsTitleEpoxyModel showEmer(boolean emergency) {
        onMutation();
        this.emergency = emergency;
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Unlike the locations carousel model, no value is required before this model can be
        // added.
        addWithDebugValidation(controller);
    }
}
