/*
 * Binds the action icon and label of a layout inflated straight into a caller's container: inflate
 * adds the layout's views to parent and bind finds them from there, so the parent itself is the
 * root and getRoot returns the caller's view. Either view missing throws NullPointerException
 * naming its id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding of rtc_widget_action.xml; the layout is merged into the parent, which is the root. */
public final class RtcWidgetActionBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.ImageView ivAction;
  @NonNull public final android.widget.TextView tvAction;

  private RtcWidgetActionBinding(View rootView, android.widget.ImageView ivAction, android.widget.TextView tvAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcWidgetActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches when parent is non-null, so the views land in parent and
    // the returned view is parent itself.
    inflater.inflate(R.layout.rtc_widget_action, parent);
    return bind(parent);
  }

  @NonNull
  public static RtcWidgetActionBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivAction = ViewBindings.findChildViewById(rootView, R.id.ivAction);
    if (ivAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivAction)));
    }
    android.widget.TextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
    if (tvAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvAction)));
    }
    return new RtcWidgetActionBinding((View) rootView, ivAction, tvAction);
  }
}
