/*
 * Binds ulp_app_update_item: both inflate forms end in bind, which finds tvText and btnUpdate
 * under the root and fails fast when either is absent.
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

/** View binding of ulp_app_update_item.xml. */
public final class AppUpdateItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.TextView tvText;
  @NonNull public final android.widget.Button btnUpdate;

  private AppUpdateItemBinding(View rootView, android.widget.TextView tvText, android.widget.Button btnUpdate) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters; a true attachToParent then
    // adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.ulp_app_update_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AppUpdateItemBinding bind(@NonNull View rootView) {
    android.widget.TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    // Views are checked in order, so with both missing the exception names tvText, the first one
    // looked up.
    if (tvText == null) throw new NullPointerException("Missing required view with ID: tvText");
    android.widget.Button btnUpdate = ViewBindings.findChildViewById(rootView, R.id.btnUpdate);
    if (btnUpdate == null) throw new NullPointerException("Missing required view with ID: btnUpdate");
    // Only reached once both lookups succeeded, so the fields are never null.
    return new AppUpdateItemBinding(rootView, tvText, btnUpdate);
  }
}
