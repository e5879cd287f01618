/*
 * Binds the door info views of a layout inflated straight into a caller's container, which then
 * serves as the root. bind requires five of the views and throws NullPointerException with the
 * resource name of the first missing one, while the extra door-state view and the expand arrow may
 * be absent and are then left null.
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

/** View binding of rtc_widget_info.xml; the layout is merged into the parent, which is the root. */
public final class RtcWidgetInfoBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.Chronometer ctTime;
  @NonNull public final android.widget.TextView tvDoorState;
  @NonNull public final View doorStateTimeDivider;
  /**
   * Nullable: bind does not check it, so callers must handle a layout without this id.
   */
  @Nullable public final View doorStateExtra;
  @NonNull public final android.widget.ImageView ivDoorStateTip;
  /**
   * Also unchecked and nullable, like doorStateExtra.
   */
  @Nullable public final android.widget.ImageView ivExpandArrow;
  @NonNull public final android.widget.TextView tvDoorName;

  private RtcWidgetInfoBinding(View rootView, android.widget.Chronometer ctTime, android.widget.TextView tvDoorState, View doorStateTimeDivider, View doorStateExtra, android.widget.ImageView ivDoorStateTip, android.widget.ImageView ivExpandArrow, android.widget.TextView tvDoorName) {
    this.rootView = rootView;
    this.ctTime = ctTime;
    this.tvDoorState = tvDoorState;
    this.doorStateTimeDivider = doorStateTimeDivider;
    this.doorStateExtra = doorStateExtra;
    this.ivDoorStateTip = ivDoorStateTip;
    this.ivExpandArrow = ivExpandArrow;
    this.tvDoorName = tvDoorName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcWidgetInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the non-null parent, so the views become parent's
    // children and bind searches parent.
    inflater.inflate(R.layout.rtc_widget_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RtcWidgetInfoBinding bind(@NonNull View rootView) {
    android.widget.Chronometer ctTime = ViewBindings.findChildViewById(rootView, R.id.ctTime);
    if (ctTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ctTime)));
    }
    android.widget.TextView tvDoorState = ViewBindings.findChildViewById(rootView, R.id.tvDoorState);
    if (tvDoorState == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDoorState)));
    }
    View doorStateTimeDivider = ViewBindings.findChildViewById(rootView, R.id.doorStateTimeDivider);
    if (doorStateTimeDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.doorStateTimeDivider)));
    }
    // No null check: an absent view is stored as null instead of failing the bind.
    View doorStateExtra = ViewBindings.findChildViewById(rootView, R.id.doorStateExtra);
    android.widget.ImageView ivDoorStateTip = ViewBindings.findChildViewById(rootView, R.id.ivDoorStateTip);
    if (ivDoorStateTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivDoorStateTip)));
    }
    android.widget.ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, R.id.ivExpandArrow);
    android.widget.TextView tvDoorName = ViewBindings.findChildViewById(rootView, R.id.tvDoorName);
    if (tvDoorName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDoorName)));
    }
    // The root is the caller's container, so getRoot returns a view this binding did not create.
    return new RtcWidgetInfoBinding((View) rootView, ctTime, tvDoorState, doorStateTimeDivider, doorStateExtra, ivDoorStateTip, ivExpandArrow, tvDoorName);
  }
}
