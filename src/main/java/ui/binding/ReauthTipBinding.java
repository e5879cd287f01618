/*
 * Holds the root of the ulp_session_expire_tip_item layout with its tvTip and tvReauthenticate
 * text views. Inflation goes through bind, which checks the views in field order and throws
 * NullPointerException on the first id it cannot find; for example, a layout without
 * tvReauthenticate fails after tvTip was found.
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

/** View binding of ulp_session_expire_tip_item.xml. */
public final class ReauthTipBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.TextView tvTip;
  @NonNull public final android.widget.TextView tvReauthenticate;

  private ReauthTipBinding(View rootView, android.widget.TextView tvTip, android.widget.TextView tvReauthenticate) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvReauthenticate = tvReauthenticate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReauthTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReauthTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only then added to parent, so the returned root is the
    // layout's own view whether or not it is attached.
    View root = inflater.inflate(R.layout.ulp_session_expire_tip_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ReauthTipBinding bind(@NonNull View rootView) {
    // The found view is cast to TextView on assignment, so a view of another class under this id
    // throws ClassCastException.
    android.widget.TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
    if (tvTip == null) throw new NullPointerException("Missing required view with ID: tvTip");
    android.widget.TextView tvReauthenticate = ViewBindings.findChildViewById(rootView, R.id.tvReauthenticate);
    if (tvReauthenticate == null) throw new NullPointerException("Missing required view with ID: tvReauthenticate");
    return new ReauthTipBinding(rootView, tvTip, tvReauthenticate);
  }
}
