/*
 * Binds the floating call window layout, whose root must be a FrameLayout. inflate builds the tree
 * unattached, adds it to the parent if asked, and delegates to bind, which looks up each of the
 * seven child views in declaration order and throws on the first one missing. Only after every
 * lookup succeeds does bind cast the root and call the private constructor, so an instance always
 * holds non-null views and a FrameLayout root.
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

/** View binding of remote_call_float.xml, the floating call window. */
public final class RemoteCallFloatBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return the concrete type; the cast at the end of bind
   * enforces it.
   */
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.FrameLayout flContainer;
  @NonNull public final android.widget.FrameLayout layoutUnlock;
  /**
   * Custom connecting widget kept at its concrete type so callers can use its own methods without
   * casting.
   */
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetConnecting connecting;
  @NonNull public final android.widget.TextView btnCancel;
  @NonNull public final android.widget.ImageView ivUnlockState;
  @NonNull public final View bgView;
  @NonNull public final com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView unlockLoadingView;

  private RemoteCallFloatBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout flContainer, android.widget.FrameLayout layoutUnlock, com.ui.rtc.ui.rtc.widget.RtcWidgetConnecting connecting, android.widget.TextView btnCancel, android.widget.ImageView ivUnlockState, View bgView, com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView unlockLoadingView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.layoutUnlock = layoutUnlock;
    this.connecting = connecting;
    this.btnCancel = btnCancel;
    this.ivUnlockState = ivUnlockState;
    this.bgView = bgView;
    this.unlockLoadingView = unlockLoadingView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCallFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCallFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_call_float, parent, false);
    // Attaching by hand after an unattached inflate keeps the returned root the window's own view;
    // a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCallFloatBinding bind(@NonNull View rootView) {
    android.widget.FrameLayout flContainer = ViewBindings.findChildViewById(rootView, R.id.flContainer);
    if (flContainer == null) {
      // getResourceName expands the id into its full resource name for the message, in the
      // package:id/flContainer form; if the id is unknown to these resources it throws
      // Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.flContainer)));
    }
    android.widget.FrameLayout layoutUnlock = ViewBindings.findChildViewById(rootView, R.id.layoutUnlock);
    if (layoutUnlock == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutUnlock)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetConnecting connecting = ViewBindings.findChildViewById(rootView, R.id.connecting);
    if (connecting == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.connecting)));
    }
    android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnCancel)));
    }
    android.widget.ImageView ivUnlockState = ViewBindings.findChildViewById(rootView, R.id.ivUnlockState);
    if (ivUnlockState == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivUnlockState)));
    }
    View bgView = ViewBindings.findChildViewById(rootView, R.id.bgView);
    if (bgView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bgView)));
    }
    com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView unlockLoadingView = ViewBindings.findChildViewById(rootView, R.id.unlockLoadingView);
    if (unlockLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.unlockLoadingView)));
    }
    // The cast comes last, so a root that is not a FrameLayout passes every id check and only then
    // fails with ClassCastException.
    return new RemoteCallFloatBinding((android.widget.FrameLayout) rootView, flContainer, layoutUnlock, connecting, btnCancel, ivUnlockState, bgView, unlockLoadingView);
  }
}
