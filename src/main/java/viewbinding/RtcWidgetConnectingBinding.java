/*
 * Holds typed references to the connecting-state views: both inflate overloads create the layout,
 * optionally add it to a parent, and pass its root to bind. bind looks up six views by id in field
 * order, and the first one missing throws NullPointerException with its resource name; only after
 * all six are found is the root cast to FrameLayout.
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

/** View binding of rtc_widget_connecting.xml. */
public final class RtcWidgetConnectingBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as FrameLayout.
   */
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.ImageView ivPreview;
  @NonNull public final View layoutLoading;
  @NonNull public final com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView connectLoadingStepView;
  @NonNull public final android.widget.TextView connectLoadingTextView;
  @NonNull public final View layoutWave;
  @NonNull public final com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView loadingAnimation;

  private RtcWidgetConnectingBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivPreview, View layoutLoading, com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView connectLoadingStepView, android.widget.TextView connectLoadingTextView, View layoutWave, com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView loadingAnimation) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.layoutLoading = layoutLoading;
    this.connectLoadingStepView = connectLoadingStepView;
    this.connectLoadingTextView = connectLoadingTextView;
    this.layoutWave = layoutWave;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcWidgetConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcWidgetConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent builds the layout params but attaching is done by hand below; attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.rtc_widget_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcWidgetConnectingBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivPreview = ViewBindings.findChildViewById(rootView, R.id.ivPreview);
    if (ivPreview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPreview)));
    }
    // Found as a plain View, so any view class may carry this id and callers get only View methods
    // on it.
    View layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
    if (layoutLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutLoading)));
    }
    com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView connectLoadingStepView = ViewBindings.findChildViewById(rootView, R.id.connectLoadingStepView);
    if (connectLoadingStepView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.connectLoadingStepView)));
    }
    android.widget.TextView connectLoadingTextView = ViewBindings.findChildViewById(rootView, R.id.connectLoadingTextView);
    if (connectLoadingTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.connectLoadingTextView)));
    }
    View layoutWave = ViewBindings.findChildViewById(rootView, R.id.layoutWave);
    if (layoutWave == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutWave)));
    }
    // A second LoadingStepProgressView under its own id; both this one and connectLoadingStepView
    // are required.
    com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.loadingAnimation);
    if (loadingAnimation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loadingAnimation)));
    }
    // A root that is not a FrameLayout throws ClassCastException here, after every child check has
    // passed.
    return new RtcWidgetConnectingBinding((android.widget.FrameLayout) rootView, ivPreview, layoutLoading, connectLoadingStepView, connectLoadingTextView, layoutWave, loadingAnimation);
  }
}
