/*
 * Provides an Epoxy model whose fields height, backgroundRes and backgroundColor come from
 * SpaceModelBase, with setters that return this for chaining. Epoxy's validation hooks compare
 * state between add time and bind time, so setters call onMutation before changing a field. equals
 * and hashCode cover all three fields plus the base model's state, so diffing sees any change.
 */
package app.ui.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

public class SpaceModel extends SpaceModelBase
    implements GeneratedModel<ViewBindingHolder>, SpaceModelBuilder {
  public SpaceModel() {
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder holder, ViewBindingHolder object,
      int position) {
    // Compares the model's current state with the state recorded when it was added, using position
    // in the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SpaceModel setHeight(int height) {
    // onMutation runs before the write, letting Epoxy's base model check that changing this model
    // is still allowed.
    onMutation();
    this.height = height;
    return this;
  }

  @Override
  public SpaceModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceModel setTitle(@Nullable CharSequence title) {
    // The title is only passed to id(CharSequence), so it serves as the model's id and is neither
    // stored as a field nor used in equals.
    super.id(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceModel)) return false;
    if (!super.equals(o)) return false;
    SpaceModel that = (SpaceModel) o;
    if (height != that.height) return false;
    if (backgroundRes != that.backgroundRes) return false;
    if (backgroundColor != that.backgroundColor) return false;
    return true;
  }

  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + height;
    result = 31 * result + backgroundRes;
    result = 31 * result + backgroundColor;
    return result;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state when it is added, which handlePreBind and
    // handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "SpaceModel_{"
        + "height=" + height
        + ", backgroundRes=" + backgroundRes
        + ", backgroundColor=" + backgroundColor
        + "}"
        + super.toString();
  }
}
