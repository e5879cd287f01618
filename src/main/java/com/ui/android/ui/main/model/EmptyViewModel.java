package com.ui.android.ui.main.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.privovio.library.epoxy.ViewBindingHolder;

/**
 * isDoorAttendant is inherited and has no setter here, yet it is part of equals, hashCode and
 * toString.
 */
public class EmptyViewModel extends LocationEmptyModel implements GeneratedModel<ViewBindingHolder>, DashboardLocationEmptyModelBuilder {

    @Override
    public void M0(ViewBindingHolder viewBindingHolder) {
        super.M0(viewBindingHolder);
    }

    @Override
    public EmptyViewModel clickListener(View.OnClickListener clickListener) {
        F0();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void h0(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        N0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void C(ViewBindingHolder viewBindingHolder, int position) {
        N0("The model was changed during the bind call.", position);
    }

    @Override
    public void m0(EpoxyController controller) {
        super.m0(controller);
        n0(controller);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super hash 1, isDoorAttendant true and no listener: (28629151 + 1) * 31 + 0 =
        // 887503712.
        int result2 = (((result * 28629151) + (this.isDoorAttendant ? 1 : 0)) * 31) + (this.clickListener != null ? this.clickListener.hashCode() : 0);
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
        if (this.isDoorAttendant != that.isDoorAttendant) {
            return false;
        }
        // A new listener instance on each build makes otherwise identical models unequal.
        return this.clickListener == null ? that.clickListener == null : this.clickListener.equals(that.clickListener);
    }

    @Override
    public EmptyViewModel id(Number... numberArr) {
        super.B0(numberArr);
        return this;
    }

    @Override
    public EmptyViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.L0(callback);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardLocationEmptyModel_{isDoorAttendant=" + this.isDoorAttendant + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public EmptyViewModel z0(long id) {
        super.z0(id);
        return this;
    }
}
