/*
 * Wraps CardTipEpoxyModel as an Epoxy model that adds no state of its own; only its key or id can
 * be set. equals and hashCode defer entirely to the parent, so the bind-time validation checks
 * only the parent's state. addTo registers the model with debug validation before any binding.
 */
package app.identification;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

public class ReadCardTipModel extends CardTipEpoxyModel implements GeneratedModel<ViewBindingHolder>, ReadCardTipModelBuilder {
    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder parentHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public ReadCardTipModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadCardTipModel)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // The parent hash times 31^4 with no fields mixed in. For example, a parent hash of 2
        // gives 1847042.
        return result;
    }

    @Override
    public String toString() {
        return "ReadCardTipModel_{" +
                "}" + super.toString();
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash taken at add time, which both bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public ReadCardTipModel setKey(CharSequence charSequence) {
        // Turns the text key into the numeric id through Epoxy's id(CharSequence).
        super.id(charSequence);
        return this;
    }

    @Override
    public ReadCardTipModel id(long id) {
        super.id(id);
        return this;
    }
}
