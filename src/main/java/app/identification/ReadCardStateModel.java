/*
 * Wraps CardStateEpoxyModel as an Epoxy model whose only state of its own is an icon resource. The
 * icon is set through setReadStateRes and read back with getIconRes for equality, hashing and
 * toString. addTo registers the model with debug validation, and the bind hooks fail if the icon
 * changes after the model was added.
 */
package app.identification;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

public class ReadCardStateModel extends CardStateEpoxyModel implements GeneratedModel<ViewBindingHolder>, ReadCardStateModelBuilder {
    @Override 
    public ReadCardStateModel setReadStateRes(Integer readStateRes) {
        onMutation();
        // The value goes through the parent's setIconRes rather than into a field here. A null
        // Integer is accepted and hashes as 0.
        super.setIconRes(readStateRes);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder parentHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public ReadCardStateModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadCardStateModel)) return false;
        if (!super.equals(o)) return false;
        ReadCardStateModel that = (ReadCardStateModel) o;
        // Boxed Integers are compared with equals, not ==, so two equal resource values match even
        // if they are different objects.
        if (getIconRes() != null ? !getIconRes().equals(that.getIconRes()) : that.getIconRes() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // An Integer hashes to its own value. For example, a super hash of 1 and an icon of 7 give
        // 31*923521+7 = 28629158; larger values wrap in int arithmetic.
        result = 31 * result + (getIconRes() != null ? getIconRes().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReadCardStateModel_{" +
                "readStateRes=" + getIconRes() +
                "}" + super.toString();
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ReadCardStateModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ReadCardStateModel id(long id) {
        super.id(id);
        return this;
    }
}
