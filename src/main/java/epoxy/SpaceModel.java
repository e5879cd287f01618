/*
 * Adds Epoxy's generated-model hooks to SpacerModel. Its setters return this for chaining, and
 * debug checks catch a model changed after it was added.
 */
package epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

/** A blank row of a given height, built on SpacerModel. */
public class SpaceModel extends SpacerModel implements GeneratedModel<ViewBindingHolder> {

    public SpaceModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public SpaceModel height(int heightPx) {
        // Called before the change so that Epoxy can flag edits to a model already added to a
        // controller.
        onMutation();
        this.heightPx = heightPx;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Height is part of equality and of the hash, so Epoxy's diffing redraws the row when only
        // its height changes.
        return o instanceof SpaceModel && super.equals(o) && heightPx == ((SpaceModel) o).heightPx;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + heightPx;
    }
}
