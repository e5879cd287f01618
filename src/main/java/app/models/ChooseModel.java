/*
 * Epoxy model for a selectable, expandable row built on SelectUserWithGroupItem. Each builder
 * setter first calls onMutation, then stores its value through a superclass setter and returns
 * this for chaining. addTo records the model's state when it joins a controller, and the pre- and
 * post-bind hooks compare the current state against that record, so a change made after adding is
 * reported. equals and hashCode read the same seventeen superclass values in the same order, which
 * both Epoxy's diffing and that check rely on. Setter names differ from the superclass setters
 * they reach, so read each body to see which property it stores.
 */
package app.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

import kotlin.jvm.functions.Function2;

import contracts.ImageLoader;

import kotlin.Unit;

public class ChooseModel extends SelectUserWithGroupItem implements GeneratedModel<ViewBindingHolder>, ChooseModelBuilder {

  /**
   * Stores the loader through setIconLoader; onMutation runs first so Epoxy can reject the change
   * once the model has been added to a controller.
   */
  @Override
  public ChooseModel setAvatarCallback(ImageLoader avatarCallback) {
    onMutation();
    super.setIconLoader(avatarCallback);
    return this;
  }

  @Override
  public ChooseModel setFatherCheck(boolean fatherCheck) {
    onMutation();
    super.setEnabled(fatherCheck);
    return this;
  }

  @Override
  public ChooseModel setExpand(boolean expand) {
    onMutation();
    super.setExpandable(expand);
    return this;
  }

  /**
   * Becomes onCheckChanged, which equals compares with equals, so a new callback object on each
   * build makes the model unequal unless its class defines equals.
   */
  @Override
  public ChooseModel setOnItemClick(Function2<? super String, ? super Boolean, Unit> onItemClick) {
    onMutation();
    super.setOnCheckChanged(onItemClick);
    return this;
  }

  /**
   * Stored through setChecked2; setChecked on this class writes the selectable flag instead.
   */
  @Override
  public ChooseModel setCanExpand(boolean canExpand) {
    onMutation();
    super.setChecked2(canExpand);
    return this;
  }

  /**
   * Stored as the expanded flag via setExpanded.
   */
  @Override
  public ChooseModel setShowCheck(boolean showCheck) {
    onMutation();
    super.setExpanded(showCheck);
    return this;
  }

  /**
   * Becomes onExpandToggle and is compared the same way as onCheckChanged.
   */
  @Override
  public ChooseModel setOnExpandChange(
          Function2<? super String, ? super Boolean, Unit> onExpandChange) {
    onMutation();
    super.setOnExpandToggle(onExpandChange);
    return this;
  }

  /**
   * Stored as the selected flag.
   */
  @Override
  public ChooseModel setCanCheck(boolean canCheck) {
    onMutation();
    super.setSelected(canCheck);
    return this;
  }

  /**
   * Stored as the subtitle.
   */
  @Override
  public ChooseModel setFirstName(String firstName) {
    onMutation();
    super.setSubtitle(firstName);
    return this;
  }

  /**
   * Runs after binding and compares the current hash with the one saved in addTo, reporting a
   * change made inside the bind call.
   */
  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding with the same hash check, catching changes made between adding and
   * binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder diffCallback, ViewBindingHolder previouslyBoundModel,
                 int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The level is stored through setIconResId.
   */
  @Override
  public ChooseModel setLevel(int level) {
    onMutation();
    super.setIconResId(level);
    return this;
  }

  /**
   * Stored via setName2.
   */
  @Override
  public ChooseModel setItemId(String itemId) {
    onMutation();
    super.setName2(itemId);
    return this;
  }

  /**
   * Unlike the other setters this skips onMutation; the id goes straight to EpoxyModel.id, and the
   * override returns the concrete type so chaining keeps working.
   */
  @Override
  public ChooseModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * EpoxyModel.id hashes the key into the long id, so equal keys give equal ids; no onMutation
   * call here either.
   */
  @Override
  public ChooseModel setModelId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The value goes into the user id, the first value that equals and hashCode compare.
   */
  @Override
  public ChooseModel setIconUrl(String iconUrl) {
    onMutation();
    super.setUserId(iconUrl);
    return this;
  }

  /**
   * Stored as the avatar URL.
   */
  @Override
  public ChooseModel setName(String name) {
    onMutation();
    super.setAvatarUrl(name);
    return this;
  }

  @Override
  public ChooseModel setIconRes(int iconRes) {
    onMutation();
    super.setLevel2(iconRes);
    return this;
  }

  /**
   * Stored as the title.
   */
  @Override
  public ChooseModel setLastName(String lastName) {
    onMutation();
    super.setTitle(lastName);
    return this;
  }

  /**
   * Checks super.equals first, then seventeen superclass values. Strings, callbacks and the loader
   * compare null-safely: two nulls count as equal, and null against a value does not. A callback
   * or loader without its own equals is equal only to itself.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChooseModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final ChooseModel that = (ChooseModel) o;
    if ((getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null)) {
      return false;
    }
    if (getIconResId() != that.getIconResId()) {
      return false;
    }
    if ((getName() != null ? !getName().equals(that.getName()) : that.getName() != null)) {
      return false;
    }
    if (isExpandable() != that.isExpandable()) {
      return false;
    }
    if (isExpanded() != that.isExpanded()) {
      return false;
    }
    if (getLevel() != that.getLevel()) {
      return false;
    }
    if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)) {
      return false;
    }
    if ((getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null)) {
      return false;
    }
    if ((getAvatarUrl() != null ? !getAvatarUrl().equals(that.getAvatarUrl()) : that.getAvatarUrl() != null)) {
      return false;
    }
    if (isSelectable() != that.isSelectable()) {
      return false;
    }
    if (isEnabled() != that.isEnabled()) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (isShowDivider() != that.isShowDivider()) {
      return false;
    }
    if ((getOnExpandToggle() != null ? !getOnExpandToggle().equals(that.getOnExpandToggle()) : that.getOnExpandToggle() != null)) {
      return false;
    }
    if ((getOnCheckChanged() != null ? !getOnCheckChanged().equals(that.getOnCheckChanged()) : that.getOnCheckChanged() != null)) {
      return false;
    }
    if ((getIconLoader() != null ? !getIconLoader().equals(that.getIconLoader()) : that.getIconLoader() != null)) {
      return false;
    }
    return true;
  }

  /**
   * Writes the selectable flag via setSelectable.
   */
  @Override
  public ChooseModel setChecked(boolean checked) {
    onMutation();
    super.setSelectable(checked);
    return this;
  }

  @Override
  public ChooseModel setShowDivider(boolean showDivider) {
    onMutation();
    super.setShowDivider2(showDivider);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Mixes the superclass hash with the same seventeen values as equals, in the same order, so
   * equal models hash alike; int overflow wraps silently, which a hash tolerates. For example, a
   * super hash of 1 with a null user id gives 28629151 after the first step.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    // Each later value multiplies the running result by 31 before it is added; a null reference or
    // false flag adds 0, and true adds 1.
    result = 31 * result + getIconResId();
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (isExpandable() ? 1 : 0);
    result = 31 * result + (isExpanded() ? 1 : 0);
    result = 31 * result + getLevel();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
    result = 31 * result + (isSelectable() ? 1 : 0);
    result = 31 * result + (isEnabled() ? 1 : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isShowDivider() ? 1 : 0);
    result = 31 * result + (getOnExpandToggle() != null ? getOnExpandToggle().hashCode() : 0);
    result = 31 * result + (getOnCheckChanged() != null ? getOnCheckChanged().hashCode() : 0);
    result = 31 * result + (getIconLoader() != null ? getIconLoader().hashCode() : 0);
    return result;
  }

  /**
   * super.addTo puts the model in the controller, and addWithDebugValidation then saves the hash
   * that the bind hooks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Prints fifteen of the compared values, leaving out the two callbacks, then appends
   * super.toString(). Each label is fixed text, so the value after it comes from the getter shown,
   * not from a setter with the label's name.
   */
  @Override
  public String toString() {
    return "ChooseModel_{"
            + "itemId=" + getUserId()
            + ", iconRes=" + getIconResId()
            + ", iconUrl=" + getName()
            + ", canExpand=" + isExpandable()
            + ", expand=" + isExpanded()
            + ", level=" + getLevel()
            + ", name=" + getTitle()
            + ", firstName=" + getSubtitle()
            + ", lastName=" + getAvatarUrl()
            + ", showCheck=" + isSelectable()
            + ", canCheck=" + isEnabled()
            + ", fatherCheck=" + isSelected()
            + ", checked=" + isChecked()
            + ", showDivider=" + isShowDivider()
            + ", avatarCallback=" + getIconLoader()
            + "}"
            + super.toString();
  }
}
