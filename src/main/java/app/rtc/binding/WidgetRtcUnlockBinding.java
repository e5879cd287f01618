/*
 * Binds the four views of the widget_rtc_unlock layout, including a custom
 * LoadingStepProgressView, to final fields. inflate places the layout's views inside the given
 * parent and binds on that parent, which is then what getRoot returns. bind fails with a
 * NullPointerException naming the first id, in declaration order, that it cannot find.
 */
package app.rtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import com.ui.rtc.ui.rtc.widget.loading.LoadingStepProgressView;

public final class WidgetRtcUnlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgUnlock;

  @NonNull
  public final ImageView ivUnlockState;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final LoadingStepProgressView unlockLoadingView;

  private WidgetRtcUnlockBinding(@NonNull View rootView, @NonNull View bgUnlock,
      @NonNull ImageView ivUnlockState, @NonNull TextView tvUnlock,
      @NonNull LoadingStepProgressView unlockLoadingView) {
    this.rootView = rootView;
    this.bgUnlock = bgUnlock;
    this.ivUnlockState = ivUnlockState;
    this.tvUnlock = tvUnlock;
    this.unlockLoadingView = unlockLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRtcUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_rtc_unlock, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRtcUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.bgUnlock;
      // bgUnlock is held as a plain View, so any view type carrying this id is accepted.
      View bgUnlock = ViewBindings.findChildViewById(rootView, id);
      if (bgUnlock == null) {
        break missingId;
      }

      id = R.id.ivUnlockState;
      ImageView ivUnlockState = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockState == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.unlockLoadingView;
      // findChildViewById is generic, so its result is cast to LoadingStepProgressView here. A
      // view of another type under this id fails with a ClassCastException rather than the
      // missing-view error.
      LoadingStepProgressView unlockLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (unlockLoadingView == null) {
        break missingId;
      }

      return new WidgetRtcUnlockBinding(rootView, bgUnlock, ivUnlockState, tvUnlock,
          unlockLoadingView);
    }
    // id is the first lookup that came back null. If only tvUnlock is missing, for example, the
    // message ends with the resource name of tvUnlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
