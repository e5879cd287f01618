/*
 * Binding for a layout with no child views to look up: bind only wraps the root, and both inflate
 * forms end there.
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

/** View binding of ulp_access_dashboard_shimmer.xml. */
public final class AccessDashboardShimmerBinding implements ViewBinding {
  @NonNull private final View rootView;

  private AccessDashboardShimmerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; a true attachToParent
    // then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.ulp_access_dashboard_shimmer, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AccessDashboardShimmerBinding bind(@NonNull View rootView) {
    return new AccessDashboardShimmerBinding(rootView);
  }
}
