/*
 * Holds typed references to the six views of the widget_rtc_loading layout so callers avoid
 * repeated lookups. inflate adds that layout's views into a given parent and then binds against
 * the parent itself, so the parent becomes the root. bind can also be called directly on a view
 * that already contains those children. It looks up each id in a fixed order and throws on the
 * first one not found, so a returned binding always has every field set.
 */
package app.rtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class WidgetRtcLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnReconnect;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorTitle;

  private WidgetRtcLoadingBinding(@NonNull View rootView, @NonNull TextView btnReconnect,
      @NonNull ImageView ivPreview, @NonNull ImageView ivRing, @NonNull LinearLayout layoutError,
      @NonNull TextView tvErrorContent, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.ivPreview = ivPreview;
    this.ivRing = ivRing;
    this.layoutError = layoutError;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRtcLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the
    // argument's name before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so the binding's root is parent and not a new view.
    inflater.inflate(R.layout.widget_rtc_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRtcLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.btnReconnect;
      TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.tvErrorContent;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view.
      return new WidgetRtcLoadingBinding(rootView, btnReconnect, ivPreview, ivRing, layoutError,
          tvErrorContent, tvErrorTitle);
    }
    // This line is reached only through a break, and id still holds the first missing view's id,
    // which getResourceName turns into a full resource name. If btnReconnect and ivRing are both
    // missing, the message names btnReconnect, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
