/*
 * Gives typed access to the ten views of the widget_rtc_unlock_layout layout: six
 * RtcWidgetUnlockButton instances, the containers that group them, and a TextView. inflate
 * attaches that layout's views to the supplied parent and returns a binding rooted at the parent.
 * bind works on any view whose descendants carry the ten ids. Lookups run one after another, and
 * the first absent id ends the search with a NullPointerException, so a binding is only built with
 * every field filled.
 */
package app.rtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import com.ui.rtc.ui.rtc.widget.RtcWidgetUnlockButton;

public final class WidgetRtcUnlockLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * All six button fields have the custom RtcWidgetUnlockButton type. Each of their ids in the
   * layout must resolve to that class, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RtcWidgetUnlockButton btnClose;

  @NonNull
  public final RtcWidgetUnlockButton btnEntry;

  @NonNull
  public final RtcWidgetUnlockButton btnExit;

  @NonNull
  public final RtcWidgetUnlockButton btnOpen;

  @NonNull
  public final RtcWidgetUnlockButton btnSingle;

  @NonNull
  public final RtcWidgetUnlockButton btnStop;

  /**
   * layoutDouble and layoutMultiBtn are LinearLayouts while layoutSingle is a FrameLayout.
   * Changing a container's tag in the XML requires changing its field type here too.
   */
  @NonNull
  public final LinearLayout layoutDouble;

  @NonNull
  public final LinearLayout layoutMultiBtn;

  @NonNull
  public final FrameLayout layoutSingle;

  @NonNull
  public final TextView tvUnableClick;

  private WidgetRtcUnlockLayoutBinding(@NonNull View rootView,
      @NonNull RtcWidgetUnlockButton btnClose, @NonNull RtcWidgetUnlockButton btnEntry,
      @NonNull RtcWidgetUnlockButton btnExit, @NonNull RtcWidgetUnlockButton btnOpen,
      @NonNull RtcWidgetUnlockButton btnSingle, @NonNull RtcWidgetUnlockButton btnStop,
      @NonNull LinearLayout layoutDouble, @NonNull LinearLayout layoutMultiBtn,
      @NonNull FrameLayout layoutSingle, @NonNull TextView tvUnableClick) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEntry = btnEntry;
    this.btnExit = btnExit;
    this.btnOpen = btnOpen;
    this.btnSingle = btnSingle;
    this.btnStop = btnStop;
    this.layoutDouble = layoutDouble;
    this.layoutMultiBtn = layoutMultiBtn;
    this.layoutSingle = layoutSingle;
    this.tvUnableClick = tvUnableClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRtcUnlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent is both the inflation target and the search root. If parent already holds other views
    // with the same ids, a lookup may return one of those instead.
    inflater.inflate(R.layout.widget_rtc_unlock_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRtcUnlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // The ten lookups follow field order, so the error always names the earliest missing id in
    // that order.
    missingId: {
      id = R.id.btnClose;
      RtcWidgetUnlockButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEntry;
      RtcWidgetUnlockButton btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btnExit;
      RtcWidgetUnlockButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      RtcWidgetUnlockButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnSingle;
      RtcWidgetUnlockButton btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.btnStop;
      RtcWidgetUnlockButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.layoutDouble;
      LinearLayout layoutDouble = ViewBindings.findChildViewById(rootView, id);
      if (layoutDouble == null) {
        break missingId;
      }

      id = R.id.layoutMultiBtn;
      LinearLayout layoutMultiBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBtn == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      FrameLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.tvUnableClick;
      TextView tvUnableClick = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableClick == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view. Argument order must
      // match the parameter list: all six buttons share a type, so a swapped argument still
      // compiles.
      return new WidgetRtcUnlockLayoutBinding(rootView, btnClose, btnEntry, btnExit, btnOpen,
          btnSingle, btnStop, layoutDouble, layoutMultiBtn, layoutSingle, tvUnableClick);
    }
    // With btnOpen absent but btnSingle present, for example, id is R.id.btnOpen here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
