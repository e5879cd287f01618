/*
 * Epoxy model for a user row built on SelectUserItem, following the same pattern as ChooseModel.
 * Each builder setter calls onMutation, stores its value through a superclass setter and returns
 * this. addTo saves the model's hash, and the pre- and post-bind hooks compare against it to
 * report changes made after adding. equals and hashCode use the same fourteen superclass values in
 * the same order, and toString prints thirteen of them, leaving out onCheckChanged.
 */
package app.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

import kotlin.jvm.functions.Function2;

import contracts.ImageLoader;

import kotlin.Unit;

public class UserModel extends SelectUserItem implements GeneratedModel<ViewBindingHolder>, UserModelBuilder {

  /**
   * onMutation runs before the store so Epoxy can reject a change to a model already added to a
   * controller.
   */
  @Override
  public UserModel setAvatarCallback(ImageLoader avatarCallback) {
    onMutation();
    super.setIconLoader(avatarCallback);
    return this;
  }

  /**
   * Stored as the enabled flag.
   */
  @Override
  public UserModel setFatherCheck(boolean fatherCheck) {
    onMutation();
    super.setEnabled(fatherCheck);
    return this;
  }

  /**
   * Becomes onCheckChanged, which equals compares with equals, so a new callback object on each
   * build makes the model unequal unless its class defines equals.
   */
  @Override
  public UserModel setOnItemClick(Function2<? super String, ? super Boolean, Unit> onItemClick) {
    onMutation();
    super.setOnCheckChanged(onItemClick);
    return this;
  }

  /**
   * Stored as the selected flag.
   */
  @Override
  public UserModel setCanCheck(boolean canCheck) {
    onMutation();
    super.setSelected(canCheck);
    return this;
  }

  /**
   * Stored as the description, which equals and hashCode include.
   */
  @Override
  public UserModel setItemId(String itemId) {
    onMutation();
    super.setDescription(itemId);
    return this;
  }

  /**
   * Stored as the subtitle via setSubtitle.
   */
  @Override
  public UserModel setIconUrl(String iconUrl) {
    onMutation();
    super.setSubtitle(iconUrl);
    return this;
  }

  /**
   * Stored via setName3.
   */
  @Override
  public UserModel setDesc(String desc) {
    onMutation();
    super.setName3(desc);
    return this;
  }

  /**
   * The name value goes into the user id via setUserId.
   */
  @Override
  public UserModel setName(String name) {
    onMutation();
    super.setUserId(name);
    return this;
  }

  @Override
  public UserModel setFirstName(String firstName) {
    onMutation();
    super.setAvatarUrl(firstName);
    return this;
  }

  /**
   * Stored through setLevel3.
   */
  @Override
  public UserModel setLevel(int level) {
    onMutation();
    super.setLevel3(level);
    return this;
  }

  @Override
  public UserModel setLastName(String lastName) {
    onMutation();
    super.setTitle(lastName);
    return this;
  }

  /**
   * Writes the selectable flag.
   */
  @Override
  public UserModel setChecked(boolean checked) {
    onMutation();
    super.setSelectable(checked);
    return this;
  }

  /**
   * Writes the divider flag via setShowDivider.
   */
  @Override
  public UserModel setShowCheck(boolean showCheck) {
    onMutation();
    super.setShowDivider(showCheck);
    return this;
  }

  /**
   * EpoxyModel.id hashes the key into the long id; unlike the other setters, this one skips
   * onMutation.
   */
  @Override
  public UserModel setModelId(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * After binding, compares the current hash with the one saved in addTo and reports a change made
   * during binding.
   */
  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, runs the same check to catch changes made between adding and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder diffCallback, ViewBindingHolder previouslyBoundModel,
                 int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Checks super.equals first, then fourteen values; strings, the callback and the loader compare
   * null-safely, so two nulls are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final UserModel that = (UserModel) o;
    if ((getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null)) {
      return false;
    }
    if ((getName() != null ? !getName().equals(that.getName()) : that.getName() != null)) {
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
    if ((getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)) {
      return false;
    }
    if (isSelectable() != that.isSelectable()) {
      return false;
    }
    if (isEnabled() != that.isEnabled()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (isShowDivider() != that.isShowDivider()) {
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
   * Example: with a super hash of 0 and every value null, false or 0, each step adds 0, so the
   * result stays 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + getLevel();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (isSelectable() ? 1 : 0);
    result = 31 * result + (isEnabled() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isShowDivider() ? 1 : 0);
    result = 31 * result + (getOnCheckChanged() != null ? getOnCheckChanged().hashCode() : 0);
    result = 31 * result + (getIconLoader() != null ? getIconLoader().hashCode() : 0);
    return result;
  }

  /**
   * Adds the model to the controller, then saves the hash that the bind hooks check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Labels are fixed text; the value after each one comes from the getter shown, not from a setter
   * with the same name.
   */
  @Override
  public String toString() {
    return "UserModel_{"
            + "itemId=" + getUserId()
            + ", iconUrl=" + getName()
            + ", level=" + getLevel()
            + ", name=" + getTitle()
            + ", firstName=" + getSubtitle()
            + ", lastName=" + getAvatarUrl()
            + ", desc=" + getDescription()
            + ", showCheck=" + isSelectable()
            + ", canCheck=" + isEnabled()
            + ", fatherCheck=" + isChecked()
            + ", checked=" + isSelected()
            + ", showDivider=" + isShowDivider()
            + ", avatarCallback=" + getIconLoader()
            + "}"
            + super.toString();
  }
}
