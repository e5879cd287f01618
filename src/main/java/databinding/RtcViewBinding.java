/*
 * Binds the call screen layout: a ConstraintLayout root holding two frame containers, zoom, pin,
 * lens and speaker images, custom rtc widgets for loading, unlock, info, sound level, devices and
 * actions, a guideline and a cancel button. inflate always builds the tree unattached, optionally
 * adds it to the parent, then hands it to bind. bind resolves each id in field order and throws
 * NullPointerException at the first missing one, except maskView, which may be absent. After all
 * lookups it casts the root to ConstraintLayout and passes every view to the private constructor,
 * so the fields are fixed for the binding's lifetime.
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

/** View binding of rtc_view.xml, the call and live-view screen. */
public final class RtcViewBinding implements ViewBinding {
  /**
   * Typed root lets getRoot return ConstraintLayout directly; a layout whose root is another type
   * fails at the cast in bind.
   */
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * Both frame containers are required; a layout lacking either cannot be bound.
   */
  @NonNull public final android.widget.FrameLayout flContainer;
  @NonNull public final android.widget.FrameLayout flSideContainer;
  /**
   * The one field that can be null: bind stores whatever the lookup returns, so code using it must
   * test for null, as on a layout without a maskView id.
   */
  @Nullable public final View maskView;
  @NonNull public final android.widget.ImageView ivZoom;
  @NonNull public final android.widget.ImageView ivPin;
  @NonNull public final android.widget.ImageView ivLens;
  @NonNull public final android.widget.ImageView ivSpeaker;
  /**
   * A custom widget separate from the ivLens image; both must exist for bind to succeed.
   */
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetLens lensWrapper;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout videoWrapper;
  @NonNull public final View cameraDrawerParent;
  /**
   * connectingView and sideConnectingView share the RtcWidgetLoading type but are separate views
   * resolved by separate ids.
   */
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetLoading connectingView;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetLoading sideConnectingView;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetUnlock unlockWidget;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetInfo infoWidget;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcSoundLevelView soundLevelView;
  /**
   * layoutAnswer, layoutDecline and layoutMic share the RtcWidgetAction type; only their ids tell
   * them apart.
   */
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutAnswer;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutDecline;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutMic;
  @NonNull public final com.ui.rtc.ui.rtc.widget.RtcWidgetDevices devicesWidget;
  @NonNull public final androidx.constraintlayout.widget.Guideline guideline;
  /**
   * Same id name as in the floating window binding, but in this layout it must be an ImageView,
   * not a TextView.
   */
  @NonNull public final android.widget.ImageView btnCancel;

  /**
   * Only stores the views bind found; the constructor is private, so every instance comes through
   * bind.
   */
  private RtcViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.FrameLayout flContainer, android.widget.FrameLayout flSideContainer, View maskView, android.widget.ImageView ivZoom, android.widget.ImageView ivPin, android.widget.ImageView ivLens, android.widget.ImageView ivSpeaker, com.ui.rtc.ui.rtc.widget.RtcWidgetLens lensWrapper, androidx.constraintlayout.widget.ConstraintLayout videoWrapper, View cameraDrawerParent, com.ui.rtc.ui.rtc.widget.RtcWidgetLoading connectingView, com.ui.rtc.ui.rtc.widget.RtcWidgetLoading sideConnectingView, com.ui.rtc.ui.rtc.widget.RtcWidgetUnlock unlockWidget, com.ui.rtc.ui.rtc.widget.RtcWidgetInfo infoWidget, com.ui.rtc.ui.rtc.widget.RtcSoundLevelView soundLevelView, com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutAnswer, com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutDecline, com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutMic, com.ui.rtc.ui.rtc.widget.RtcWidgetDevices devicesWidget, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView btnCancel) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flSideContainer = flSideContainer;
    this.maskView = maskView;
    this.ivZoom = ivZoom;
    this.ivPin = ivPin;
    this.ivLens = ivLens;
    this.ivSpeaker = ivSpeaker;
    this.lensWrapper = lensWrapper;
    this.videoWrapper = videoWrapper;
    this.cameraDrawerParent = cameraDrawerParent;
    this.connectingView = connectingView;
    this.sideConnectingView = sideConnectingView;
    this.unlockWidget = unlockWidget;
    this.infoWidget = infoWidget;
    this.soundLevelView = soundLevelView;
    this.layoutAnswer = layoutAnswer;
    this.layoutDecline = layoutDecline;
    this.layoutMic = layoutMic;
    this.devicesWidget = devicesWidget;
    this.guideline = guideline;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, not the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static RtcViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent produce layout params while this
    // method still returns the screen root; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rtc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcViewBinding bind(@NonNull View rootView) {
    // Each check throws before any later lookup runs, so a layout missing both flContainer and
    // btnCancel reports flContainer, the first in this order.
    android.widget.FrameLayout flContainer = ViewBindings.findChildViewById(rootView, R.id.flContainer);
    if (flContainer == null) {
      // The message uses the full resource name from getResourceName, such as
      // package:id/flContainer, rather than the bare field name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.flContainer)));
    }
    android.widget.FrameLayout flSideContainer = ViewBindings.findChildViewById(rootView, R.id.flSideContainer);
    if (flSideContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.flSideContainer)));
    }
    // No null check here, unlike the other lookups, so bind succeeds with maskView null when the
    // id is absent.
    View maskView = ViewBindings.findChildViewById(rootView, R.id.maskView);
    android.widget.ImageView ivZoom = ViewBindings.findChildViewById(rootView, R.id.ivZoom);
    if (ivZoom == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivZoom)));
    }
    android.widget.ImageView ivPin = ViewBindings.findChildViewById(rootView, R.id.ivPin);
    if (ivPin == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPin)));
    }
    android.widget.ImageView ivLens = ViewBindings.findChildViewById(rootView, R.id.ivLens);
    if (ivLens == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivLens)));
    }
    android.widget.ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, R.id.ivSpeaker);
    if (ivSpeaker == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivSpeaker)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetLens lensWrapper = ViewBindings.findChildViewById(rootView, R.id.lensWrapper);
    if (lensWrapper == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lensWrapper)));
    }
    // A second ConstraintLayout, looked up by id and held apart from the root that getRoot
    // returns.
    androidx.constraintlayout.widget.ConstraintLayout videoWrapper = ViewBindings.findChildViewById(rootView, R.id.videoWrapper);
    if (videoWrapper == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.videoWrapper)));
    }
    View cameraDrawerParent = ViewBindings.findChildViewById(rootView, R.id.cameraDrawerParent);
    if (cameraDrawerParent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cameraDrawerParent)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetLoading connectingView = ViewBindings.findChildViewById(rootView, R.id.connectingView);
    if (connectingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.connectingView)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetLoading sideConnectingView = ViewBindings.findChildViewById(rootView, R.id.sideConnectingView);
    if (sideConnectingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sideConnectingView)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetUnlock unlockWidget = ViewBindings.findChildViewById(rootView, R.id.unlockWidget);
    if (unlockWidget == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.unlockWidget)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetInfo infoWidget = ViewBindings.findChildViewById(rootView, R.id.infoWidget);
    if (infoWidget == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.infoWidget)));
    }
    com.ui.rtc.ui.rtc.widget.RtcSoundLevelView soundLevelView = ViewBindings.findChildViewById(rootView, R.id.soundLevelView);
    if (soundLevelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.soundLevelView)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutAnswer = ViewBindings.findChildViewById(rootView, R.id.layoutAnswer);
    if (layoutAnswer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutAnswer)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutDecline = ViewBindings.findChildViewById(rootView, R.id.layoutDecline);
    if (layoutDecline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutDecline)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetAction layoutMic = ViewBindings.findChildViewById(rootView, R.id.layoutMic);
    if (layoutMic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutMic)));
    }
    com.ui.rtc.ui.rtc.widget.RtcWidgetDevices devicesWidget = ViewBindings.findChildViewById(rootView, R.id.devicesWidget);
    if (devicesWidget == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.devicesWidget)));
    }
    // The guideline is required like the widgets, so a missing guideline id stops the bind even
    // though it draws nothing.
    androidx.constraintlayout.widget.Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guideline)));
    }
    android.widget.ImageView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnCancel)));
    }
    // The cast runs only after all lookups, so a non-ConstraintLayout root that has every child
    // still fails here with ClassCastException; the arguments must follow the constructor's
    // parameter order exactly, since adjacent parameters share types and a swap would still
    // compile.
    return new RtcViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, flSideContainer, maskView, ivZoom, ivPin, ivLens, ivSpeaker, lensWrapper, videoWrapper, cameraDrawerParent, connectingView, sideConnectingView, unlockWidget, infoWidget, soundLevelView, layoutAnswer, layoutDecline, layoutMic, devicesWidget, guideline, btnCancel);
  }
}
