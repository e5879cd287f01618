/*
 * Binds ulp_console_emer_tip_item: both inflate forms pass the inflated root to bind, which looks
 * up ivIcon, tvTitle and tvTurnOff and builds the binding only when all three exist.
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

/** View binding of ulp_console_emer_tip_item.xml. */
public final class ConsoleEmerTipItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvTurnOff;

  private ConsoleEmerTipItemBinding(View rootView, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvTurnOff) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvTurnOff = tvTurnOff;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleEmerTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsoleEmerTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; a true attachToParent then
    // adds the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.ulp_console_emer_tip_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ConsoleEmerTipItemBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    // Lookups run in field order and stop at the first gap: with tvTitle and tvTurnOff both
    // absent, the message names tvTitle.
    if (ivIcon == null) throw new NullPointerException("Missing required view with ID: ivIcon");
    android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) throw new NullPointerException("Missing required view with ID: tvTitle");
    android.widget.TextView tvTurnOff = ViewBindings.findChildViewById(rootView, R.id.tvTurnOff);
    if (tvTurnOff == null) throw new NullPointerException("Missing required view with ID: tvTurnOff");
    // Reached only when all three views were found.
    return new ConsoleEmerTipItemBinding(rootView, ivIcon, tvTitle, tvTurnOff);
  }
}
