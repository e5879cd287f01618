/*
 * Epoxy model for one building row, holding the building, checked state, click listener, row
 * background and country icon that BuildingChooser's controller sets. Each chainable setter calls
 * onMutation before writing. The pre-bind and post-bind hooks then check that nothing changed
 * after addTo registered the model. equals and hashCode cover all these values plus the base
 * model's state, so Epoxy's diffing treats a row as changed when any one of them differs.
 */
package com.privovio.basebusiness.cmpt.location;

import android.graphics.drawable.Drawable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.data.models.da.DoorBuilding;
import com.privovio.library.epoxy.ViewBindingHolder;

import listener.ClickListener;

/**
 * 楼宇（新）
 */
public class NewBuildingModel extends BuildingItemModel implements GeneratedModel<ViewBindingHolder> {

  /**
   * The click listener takes part in equality. BuildingChooser passes a new anonymous listener on
   * each build, and that listener compares by identity, so a rebuilt row never equals the previous
   * one.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NewBuildingModel)) return false;
    if (!super.equals(o)) return false;
    NewBuildingModel that = (NewBuildingModel) o;
    if ((buildingItem != null ? !buildingItem.equals(that.buildingItem) : that.buildingItem != null)) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if ((clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)) {
      return false;
    }
    if ((itemViewBg != null ? !itemViewBg.equals(that.itemViewBg) : that.itemViewBg != null)) {
      return false;
    }
    if ((countryIcon != null ? !countryIcon.equals(that.countryIcon) : that.countryIcon != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The first field is added without the 31 multiplier. Each later field multiplies the running
    // total by 31 before adding its own hash.
    int result = super.hashCode() * 28629151;
    result = result + (buildingItem != null ? buildingItem.hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    result = 31 * result + (itemViewBg != null ? itemViewBg.hashCode() : 0);
    result = 31 * result + (countryIcon != null ? countryIcon.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewBuildingModel_{"
        + "buildingItem=" + buildingItem
        + ", checked=" + isSelected()
        + ", click_listener=" + clickListener
        + ", itemViewBg=" + itemViewBg
        + ", countryIcon=" + countryIcon
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public NewBuildingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The building id string becomes the Epoxy row id, which Epoxy uses to match rows between
   * builds.
   */
  public NewBuildingModel setBuildingId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * nullable
   */
  public NewBuildingModel setBuildingItem(DoorBuilding buildingItem) {
    this.onMutation();
    this.buildingItem = buildingItem;
    return this;
  }

  /**
   * Maps checked onto the base model's selected flag, which equals, hashCode and toString also
   * read.
   */
  public NewBuildingModel setChecked(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  public NewBuildingModel setClickListener(ClickListener<BuildingItemModel> clickListener) {
    this.onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * nullable
   */
  public NewBuildingModel setItemViewBg(Drawable itemViewBg) {
    this.onMutation();
    this.itemViewBg = itemViewBg;
    return this;
  }

  /**
   * nullable
   */
  public NewBuildingModel setCountryIcon(Drawable countryIcon) {
    this.onMutation();
    this.countryIcon = countryIcon;
    return this;
  }

  /**
   * Reports an error with the given message if a setter ran after addTo and before this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
