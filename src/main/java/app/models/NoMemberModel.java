/*
 * Epoxy model on DepartmentTreeItem whose only settable value here is level, written straight to
 * the inherited field after onMutation. Equality, hashing and toString use level plus the
 * inherited label, which neither this class nor its builder sets. addTo records the hash and both
 * bind hooks check it, so changing level after adding is reported.
 */
package app.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

public class NoMemberModel extends DepartmentTreeItem implements GeneratedModel<ViewBindingHolder>, NoMemberModelBuilder {


  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diffCallback, ViewBindingHolder previouslyBoundModel,
                 int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NoMemberModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the Epoxy id by hashing the key; there is no onMutation call.
   */
  @Override
  public NoMemberModel setModelId(CharSequence updateToModelId) {
    super.id(updateToModelId);
    return this;
  }

  /**
   * Writes the inherited field directly rather than through a superclass setter.
   */
  @Override
  public NoMemberModel setLevel(int level) {
    onMutation();
    this.level = level;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NoMemberModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final NoMemberModel that = (NoMemberModel) o;
    if (level != that.level) {
      return false;
    }
    if ((label != null ? !label.equals(that.label) : that.label != null)) {
      return false;
    }
    return true;
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Example: a super hash of 1, level 2 and a null label give 28629151 + 2 = 28629153, then 31 ×
   * 28629153 + 0 = 887503743.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + level;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "NoMemberModel_{"
            + "level=" + level
            + ", label=" + label
            + "}"
            + super.toString();
  }
}
