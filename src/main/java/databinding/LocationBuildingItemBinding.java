/*
 * Binds the building-row layout in three steps: inflate produces the view tree, bind looks up the
 * four child views by id and fails fast if any is absent, and the private constructor only stores
 * what bind found. Each public field is set once and is non-null after a successful bind, so
 * callers can use the fields without checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding of location_building_item.xml. */
public final class LocationBuildingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated view itself, not the parent passed to inflate.
   */
  @NonNull private final View rootView;
  @NonNull public final android.widget.LinearLayout itemContainer;
  @NonNull public final android.widget.ImageView ivCountryIcon;
  @NonNull public final android.widget.TextView tvBuildingName;
  @NonNull public final android.view.View selectedIndicator;

  private LocationBuildingItemBinding(View rootView, android.widget.LinearLayout itemContainer, android.widget.ImageView ivCountryIcon, android.widget.TextView tvBuildingName, android.view.View selectedIndicator) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivCountryIcon = ivCountryIcon;
    this.tvBuildingName = tvBuildingName;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationBuildingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationBuildingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the root passed to bind is the layout's own view rather than
    // the parent; attachToParent true adds it afterwards and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.location_building_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LocationBuildingItemBinding bind(@NonNull View rootView) {
    // Checks run in field order, so when several ids are missing the exception names only the
    // first, here itemContainer before ivCountryIcon; the messages carry the plain id name, not a
    // full resource name.
    android.widget.LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, R.id.itemContainer);
    if (itemContainer == null) throw new NullPointerException("Missing required view with ID: itemContainer");
    android.widget.ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, R.id.ivCountryIcon);
    if (ivCountryIcon == null) throw new NullPointerException("Missing required view with ID: ivCountryIcon");
    android.widget.TextView tvBuildingName = ViewBindings.findChildViewById(rootView, R.id.tvBuildingName);
    if (tvBuildingName == null) throw new NullPointerException("Missing required view with ID: tvBuildingName");
    android.view.View selectedIndicator = ViewBindings.findChildViewById(rootView, R.id.selectedIndicator);
    if (selectedIndicator == null) throw new NullPointerException("Missing required view with ID: selectedIndicator");
    return new LocationBuildingItemBinding(rootView, itemContainer, ivCountryIcon, tvBuildingName, selectedIndicator);
  }
}
