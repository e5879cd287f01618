/*
 * Holds the root of the ulp_dashboard_locations_title layout and its two text views, tvTip and
 * tvEmer. Both inflate overloads end in bind, which looks up each view by id and stops with a
 * NullPointerException naming the first missing one, so a binding never holds a null view.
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

/** View binding of ulp_dashboard_locations_title.xml. */
public final class EmergencyTipBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.TextView tvTip;
  @NonNull public final android.widget.TextView tvEmer;

  private EmergencyTipBinding(View rootView, android.widget.TextView tvTip, android.widget.TextView tvEmer) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvEmer = tvEmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent; it is
    // added afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ulp_dashboard_locations_title, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static EmergencyTipBinding bind(@NonNull View rootView) {
    // Searches only below rootView, never rootView itself.
    android.widget.TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
    if (tvTip == null) throw new NullPointerException("Missing required view with ID: tvTip");
    android.widget.TextView tvEmer = ViewBindings.findChildViewById(rootView, R.id.tvEmer);
    if (tvEmer == null) throw new NullPointerException("Missing required view with ID: tvEmer");
    return new EmergencyTipBinding(rootView, tvTip, tvEmer);
  }
}
