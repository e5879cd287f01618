/*
 * Holds typed references to one device row's views: both inflate overloads create the layout and
 * pass its root to bind, which finds the name text, preview image and offline icon by id. Views
 * are checked in field order and the first missing one throws NullPointerException carrying its
 * resource name; only then is the root cast to LinearLayout, so the layout's root must be one.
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

/** View binding of rtc_device_item.xml, one device of the device list. */
public final class RtcDeviceItemBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView tvName;
  @NonNull public final com.google.android.material.imageview.ShapeableImageView ivPreview;
  @NonNull public final android.widget.ImageView ivOffline;

  private RtcDeviceItemBinding(android.widget.LinearLayout rootView, android.widget.TextView tvName, com.google.android.material.imageview.ShapeableImageView ivPreview, android.widget.ImageView ivOffline) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivPreview = ivPreview;
    this.ivOffline = ivOffline;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it build the root's layout params; adding is then done
    // by hand, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.rtc_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcDeviceItemBinding bind(@NonNull View rootView) {
    android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvName)));
    }
    com.google.android.material.imageview.ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, R.id.ivPreview);
    if (ivPreview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPreview)));
    }
    android.widget.ImageView ivOffline = ViewBindings.findChildViewById(rootView, R.id.ivOffline);
    if (ivOffline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivOffline)));
    }
    return new RtcDeviceItemBinding((android.widget.LinearLayout) rootView, tvName, ivPreview, ivOffline);
  }
}
