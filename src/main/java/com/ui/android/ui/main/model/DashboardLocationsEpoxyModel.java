/*
 * Holds the settings for a dashboard carousel row and applies them to a DashboardLocationsModel
 * that buildView creates in code. Each builder setter records its field in assignedFlags, and the
 * bind methods read those bits to choose among setters that compete. Padding can be given as a
 * resource, dp or a padding object, and sizing as views on screen or a prefetch count. When Epoxy
 * rebinds a view last bound by another DashboardLocationsEpoxyModel, only values that changed are
 * pushed. models must be supplied before addTo, and equals/hashCode drive Epoxy's diffing and its
 * check that the model stays unchanged once added.
 */
package com.ui.android.ui.main.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public class DashboardLocationsEpoxyModel extends EpoxyModel<DashboardLocationsModel> implements GeneratedModel<DashboardLocationsModel>, DashboardLocationsModelBuilder {

    /**
     * Bits 2 to 7 mark numViewsToShowOnScreen, initialPrefetchItemCount, paddingRes, paddingDp,
     * padding and models as set; bind treats bits 4 to 6 as one padding choice and bits 2 and 3 as
     * one sizing choice.
     */
    private final BitSet assignedFlags = new BitSet(8);
    private int height = 0;
    private boolean hasFixedSize = false;
    private float numViewsToShowOnScreen = 0F;
    private int initialPrefetchItemCount = 0;
    private int paddingRes = 0;
    /**
     * -1 is the value passed to setPaddingDp when none of the padding bits is set.
     */
    private int paddingDp = -1;
    private Carousel.Padding padding;
    private List<? extends EpoxyModel<?>> models;

    @Override
    public boolean shouldSaveViewState() {
        // Lets Epoxy save and restore the carousel's view state, such as its scroll position,
        // under this model's id.
        return true;
    }

    @Override
    public void bind(DashboardLocationsModel object) {
        super.bind(object);
        // Padding order: paddingRes wins over paddingDp, which wins over the padding object. When
        // none is set, the default paddingDp of -1 is still applied.
        if (assignedFlags.get(4)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFlags.get(5)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFlags.get(6)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // numViewsToShowOnScreen is preferred over initialPrefetchItemCount. When neither is set,
        // the default 0 goes through setNumViewsToShowOnScreen.
        if (assignedFlags.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFlags.get(3)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // models and height are pushed on every full bind, whether or not they were set.
        object.setModels(models);
        object.setHeight(height);
    }

    @Override
    public void bind(DashboardLocationsModel object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so a full bind is
        // done instead.
        if (!(previousModel instanceof DashboardLocationsEpoxyModel)) {
            bind(object);
            return;
        }
        DashboardLocationsEpoxyModel that = (DashboardLocationsEpoxyModel) previousModel;
        super.bind(object);
        // The view still holds the values the previous model pushed, so each value is set only
        // when it differs from that model's.
        if (assignedFlags.get(4)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFlags.get(5)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFlags.get(6)) {
            // The padding object is only applied when the previous model had none set
            if (!that.assignedFlags.get(6)) {
                object.setPadding(padding);
            }
        } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5) || that.assignedFlags.get(6)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (assignedFlags.get(2)) {
            // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
            // -0.0f.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedFlags.get(3)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // Lists compare with equals, so a new list that holds equal models does not trigger
        // setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    @Override
    public DashboardLocationsModel buildView(ViewGroup parent) {
        // There is no layout inflation: the view is built directly, full width and as tall as its
        // content.
        DashboardLocationsModel view = new DashboardLocationsModel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(DashboardLocationsModel object, int position) {
        // Epoxy compares the current hashCode with the one recorded at addTo, so a setter called
        // after adding fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DashboardLocationsModel object, int position) {
        // Same check, run before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DashboardLocationsEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardLocationsEpoxyModel key(CharSequence key) {
        // Epoxy's CharSequence overload of id turns the key into the model's id.
        super.id(key);
        return this;
    }

    @Override
    public DashboardLocationsEpoxyModel models(List<? extends EpoxyModel<?>> models) {
        // Null is rejected here, and bit 7 records that the required list was given. addTo throws
        // without it.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(7);
        // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
        // already in a controller.
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public DashboardLocationsEpoxyModel paddingDp(int paddingDp) {
        // Choosing dp padding clears the resource and padding-object bits and resets paddingRes.
        // As a result, the last padding setter called is the one bind applies.
        assignedFlags.set(5);
        assignedFlags.clear(4);
        paddingRes = 0;
        assignedFlags.clear(6);
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    @Override
    public void unbind(DashboardLocationsModel object) {
        super.unbind(object);
        // After Epoxy's own unbind, clear() is called on the view.
        object.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardLocationsEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DashboardLocationsEpoxyModel that = (DashboardLocationsEpoxyModel) o;
        if (height != that.height) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + height;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // +0.0f hashes to 0 while -0.0f hashes by its bits, which matches equals, where
        // Float.compare tells the two apart.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        // The padding object does not contribute to the hash
        result = 31 * result + 0;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardLocationsModelModel_{" +
                "height_Int=" + height +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after the model is handed to the controller. A model built without
        // calling models() throws IllegalStateException.
        if (!assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The carousel takes every span, so it fills a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
