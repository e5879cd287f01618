/*
 * Holds the root of the ulp_dashboard_locations_item layout and seventeen child views: a
 * thumbnail, warning, pin and icon images, name, text and state texts, and three control groups
 * with their state images. Every route to an instance passes through bind, which finds each view
 * by id under the root and throws NullPointerException naming the first one absent. The binding
 * only exposes the views; showing, hiding or filling them is left to whoever holds it.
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

/** View binding of ulp_dashboard_locations_item.xml. */
public final class StateBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * A Material ShapeableImageView rather than a plain ImageView, so code using this field can rely
   * on that subclass's API.
   */
  @NonNull public final com.google.android.material.imageview.ShapeableImageView ivThumbnail;
  @NonNull public final android.widget.ImageView ivWarn;
  @NonNull public final android.widget.TextView tvName;
  @NonNull public final android.widget.ImageView ivPinned;
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvText;
  @NonNull public final android.widget.TextView tvState;
  @NonNull public final android.widget.FrameLayout flState;
  /**
   * layoutSingle, layoutDouble and layoutMultiBtn are bound as separate fields next to the images
   * listed after each; the binding itself switches none of them on or off.
   */
  @NonNull public final android.widget.FrameLayout layoutSingle;
  @NonNull public final android.widget.ImageView ivState;
  @NonNull public final android.widget.LinearLayout layoutDouble;
  @NonNull public final android.widget.ImageView ivEntryState;
  @NonNull public final android.widget.ImageView ivExitState;
  @NonNull public final android.widget.LinearLayout layoutMultiBtn;
  @NonNull public final android.widget.ImageView ivOpenState;
  @NonNull public final android.widget.ImageView ivStopState;
  @NonNull public final android.widget.ImageView ivCloseState;

  /**
   * Private, so instances come only from bind, which has already checked all seventeen views.
   */
  private StateBinding(View rootView, com.google.android.material.imageview.ShapeableImageView ivThumbnail, android.widget.ImageView ivWarn, android.widget.TextView tvName, android.widget.ImageView ivPinned, android.widget.ImageView ivIcon, android.widget.TextView tvText, android.widget.TextView tvState, android.widget.FrameLayout flState, android.widget.FrameLayout layoutSingle, android.widget.ImageView ivState, android.widget.LinearLayout layoutDouble, android.widget.ImageView ivEntryState, android.widget.ImageView ivExitState, android.widget.LinearLayout layoutMultiBtn, android.widget.ImageView ivOpenState, android.widget.ImageView ivStopState, android.widget.ImageView ivCloseState) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivWarn = ivWarn;
    this.tvName = tvName;
    this.ivPinned = ivPinned;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvState = tvState;
    this.flState = flState;
    this.layoutSingle = layoutSingle;
    this.ivState = ivState;
    this.layoutDouble = layoutDouble;
    this.ivEntryState = ivEntryState;
    this.ivExitState = ivExitState;
    this.layoutMultiBtn = layoutMultiBtn;
    this.ivOpenState = ivOpenState;
    this.ivStopState = ivStopState;
    this.ivCloseState = ivCloseState;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which after inflate is the layout's top view, not the
    // parent.
    return rootView;
  }

  @NonNull
  public static StateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the row then has no parent until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so root stays the layout's own view, while a
    // non-null parent still supplies its layout params during inflation.
    View root = inflater.inflate(R.layout.ulp_dashboard_locations_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static StateBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView's descendants, and the result is cast to the field type on
    // assignment, so a view of another class under an id throws ClassCastException instead of the
    // NullPointerException below.
    com.google.android.material.imageview.ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.ivThumbnail);
    // Checks run in field order and stop at the first missing id; for example, a layout lacking
    // ivWarn throws after ivThumbnail was found and reports only ivWarn.
    if (ivThumbnail == null) throw new NullPointerException("Missing required view with ID: ivThumbnail");
    android.widget.ImageView ivWarn = ViewBindings.findChildViewById(rootView, R.id.ivWarn);
    if (ivWarn == null) throw new NullPointerException("Missing required view with ID: ivWarn");
    android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) throw new NullPointerException("Missing required view with ID: tvName");
    android.widget.ImageView ivPinned = ViewBindings.findChildViewById(rootView, R.id.ivPinned);
    if (ivPinned == null) throw new NullPointerException("Missing required view with ID: ivPinned");
    android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    if (ivIcon == null) throw new NullPointerException("Missing required view with ID: ivIcon");
    android.widget.TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) throw new NullPointerException("Missing required view with ID: tvText");
    android.widget.TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tvState);
    if (tvState == null) throw new NullPointerException("Missing required view with ID: tvState");
    android.widget.FrameLayout flState = ViewBindings.findChildViewById(rootView, R.id.flState);
    if (flState == null) throw new NullPointerException("Missing required view with ID: flState");
    android.widget.FrameLayout layoutSingle = ViewBindings.findChildViewById(rootView, R.id.layoutSingle);
    if (layoutSingle == null) throw new NullPointerException("Missing required view with ID: layoutSingle");
    android.widget.ImageView ivState = ViewBindings.findChildViewById(rootView, R.id.ivState);
    if (ivState == null) throw new NullPointerException("Missing required view with ID: ivState");
    android.widget.LinearLayout layoutDouble = ViewBindings.findChildViewById(rootView, R.id.layoutDouble);
    if (layoutDouble == null) throw new NullPointerException("Missing required view with ID: layoutDouble");
    android.widget.ImageView ivEntryState = ViewBindings.findChildViewById(rootView, R.id.ivEntryState);
    if (ivEntryState == null) throw new NullPointerException("Missing required view with ID: ivEntryState");
    android.widget.ImageView ivExitState = ViewBindings.findChildViewById(rootView, R.id.ivExitState);
    if (ivExitState == null) throw new NullPointerException("Missing required view with ID: ivExitState");
    android.widget.LinearLayout layoutMultiBtn = ViewBindings.findChildViewById(rootView, R.id.layoutMultiBtn);
    if (layoutMultiBtn == null) throw new NullPointerException("Missing required view with ID: layoutMultiBtn");
    android.widget.ImageView ivOpenState = ViewBindings.findChildViewById(rootView, R.id.ivOpenState);
    if (ivOpenState == null) throw new NullPointerException("Missing required view with ID: ivOpenState");
    android.widget.ImageView ivStopState = ViewBindings.findChildViewById(rootView, R.id.ivStopState);
    if (ivStopState == null) throw new NullPointerException("Missing required view with ID: ivStopState");
    android.widget.ImageView ivCloseState = ViewBindings.findChildViewById(rootView, R.id.ivCloseState);
    if (ivCloseState == null) throw new NullPointerException("Missing required view with ID: ivCloseState");
    // Reached only when all seventeen lookups succeeded.
    return new StateBinding(rootView, ivThumbnail, ivWarn, tvName, ivPinned, ivIcon, tvText, tvState, flState, layoutSingle, ivState, layoutDouble, ivEntryState, ivExitState, layoutMultiBtn, ivOpenState, ivStopState, ivCloseState);
  }
}
