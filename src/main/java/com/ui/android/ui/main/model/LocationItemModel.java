/*
 * Epoxy model for one dashboard location. Chainable setters give it the item data, a map of lock
 * state for each door command, and a door-action listener. Each setter calls onMutation before it
 * writes, and the bind hooks check that nothing changed after the model was added or during
 * binding. equals and hashCode cover all three values, so a new lock state in the map makes the
 * controller treat the model as changed.
 */
package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.ui.access.cmpts.rtc.DoorCommand;

import com.ui.android.ui.main.DashboardItemData;

import com.privovio.library.epoxy.ViewBindingHolder;

import java.util.Map;

import app.door.LockState;

public class LocationItemModel extends DashboardLocationModel implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    public LocationItemModel setUnlockStateMap(Map<DoorCommand, ? extends LockState> unlockStateMap) {
        onMutation();
        // The map passed in is stored without a copy, so later changes to that map also change
        // this model's equals and hashCode.
        this.methodStatuses = unlockStateMap;
        return this;
    }

    public LocationItemModel setDashboardItemData(DashboardItemData dashboardItemData) {
        onMutation();
        this.item = dashboardItemData;
        return this;
    }

    public LocationItemModel setCallback(DashboardLocationModel.DoorActionListener callback) {
        onMutation();
        // The parent model keeps the listener, and equals and hashCode read it back through
        // getListener.
        super.setListener(callback);
        return this;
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
        // For example, parent hash 1 with null item, null map and no listener gives
        // ((1*28629151+0)*31+0)*31+0, and the int product wraps on overflow.
        return (((((result * 28629151) + (this.item != null ? this.item.hashCode() : 0)) * 31) + (this.methodStatuses != null ? this.methodStatuses.hashCode() : 0)) * 31) + (getListener() != null ? getListener().hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LocationItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LocationItemModel that = (LocationItemModel) o;
        // A null item equals only another null item; otherwise DashboardItemData's equals decides.
        if (this.item != null) {
            if (!this.item.equals(that.item)) {
                return false;
            }
        } else if (that.item != null) {
            return false;
        }
        if (this.methodStatuses != null) {
            // Map.equals compares entries, so two separate maps holding the same command-to-state
            // pairs count as equal.
            if (!this.methodStatuses.equals(that.methodStatuses)) {
                return false;
            }
        } else if (that.methodStatuses != null) {
            return false;
        }
        // Two null listeners count as equal; otherwise the listener's own equals decides.
        return getListener() == null ? that.getListener() == null : getListener().equals(that.getListener());
    }

    public LocationItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public LocationItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardLocationItemModel_{dashboardItemData=" + this.item + ", unlockSateMap=" + this.methodStatuses + ", callback=" + getListener() + "}" + super.toString();
    }

    @Override
    public LocationItemModel id(long id) {
        super.id(id);
        return this;
    }
}
