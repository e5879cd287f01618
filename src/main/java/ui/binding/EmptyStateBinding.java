/*
 * Holds the root of the ulp_location_empty_layout layout and its two text views, tvEmpty and
 * tvEmptyTip. The one-argument inflate passes a null parent and no attach. Every path ends in
 * bind, so each view is checked before the binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding of ulp_location_empty_layout.xml. */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.TextView tvEmpty;
  @NonNull public final android.widget.TextView tvEmptyTip;

  private EmptyStateBinding(View rootView, android.widget.TextView tvEmpty, android.widget.TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps root as the layout's own top view; with attachToParent true it is
    // added to parent here, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.ulp_location_empty_layout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
    if (tvEmpty == null) throw new NullPointerException("Missing required view with ID: tvEmpty");
    android.widget.TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, R.id.tvEmptyTip);
    // Each missing id throws before the constructor runs, and the message names that id.
    if (tvEmptyTip == null) throw new NullPointerException("Missing required view with ID: tvEmptyTip");
    return new EmptyStateBinding(rootView, tvEmpty, tvEmptyTip);
  }
}
