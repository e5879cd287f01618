/*
 * Collects the four views of the widget_rtc_win layout: two FrameLayout containers and two
 * ImageViews. inflate adds the layout's content to a given parent and binds on that parent, making
 * it the root. bind checks each id in order and throws for the first one absent.
 */
package app.rtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class WidgetRtcWinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLensContainer;

  /**
   * flLensSnapshot and flSideLensSnapshot are typed as ImageView, unlike the two FrameLayout
   * fields beside them. Their ids in the layout must resolve to ImageView or a subclass.
   */
  @NonNull
  public final ImageView flLensSnapshot;

  @NonNull
  public final FrameLayout flSideLensContainer;

  @NonNull
  public final ImageView flSideLensSnapshot;

  private WidgetRtcWinBinding(@NonNull View rootView, @NonNull FrameLayout flLensContainer,
      @NonNull ImageView flLensSnapshot, @NonNull FrameLayout flSideLensContainer,
      @NonNull ImageView flSideLensSnapshot) {
    this.rootView = rootView;
    this.flLensContainer = flLensContainer;
    this.flLensSnapshot = flLensSnapshot;
    this.flSideLensContainer = flSideLensContainer;
    this.flSideLensSnapshot = flSideLensSnapshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRtcWinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a lint hint, so this explicit check fails before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated into parent, and the new binding's getRoot returns that same parent.
    inflater.inflate(R.layout.widget_rtc_win, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRtcWinBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.flLensContainer;
      FrameLayout flLensContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLensContainer == null) {
        break missingId;
      }

      id = R.id.flLensSnapshot;
      ImageView flLensSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (flLensSnapshot == null) {
        break missingId;
      }

      id = R.id.flSideLensContainer;
      FrameLayout flSideLensContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSideLensContainer == null) {
        break missingId;
      }

      id = R.id.flSideLensSnapshot;
      ImageView flSideLensSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (flSideLensSnapshot == null) {
        break missingId;
      }

      // All four lookups succeeded, and the binding stores them alongside rootView, the view that
      // bind searched.
      return new WidgetRtcWinBinding(rootView, flLensContainer, flLensSnapshot,
          flSideLensContainer, flSideLensSnapshot);
    }
    // This line is reached through a break with id set to the failing lookup. For example, it is
    // R.id.flSideLensContainer if the first two views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
