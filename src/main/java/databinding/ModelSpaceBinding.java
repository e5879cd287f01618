/*
 * Binds a layout holding a single spacer view: inflate builds it unattached, attaches it when
 * asked, and bind checks that the space id exists before wrapping the root and the spacer.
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

/** View binding of model_space.xml. */
public final class ModelSpaceBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.view.View space;

  private ModelSpaceBinding(View rootView, android.view.View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes from the layout, not the parent, because attachment is handled by the
    // explicit addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.model_space, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ModelSpaceBinding bind(@NonNull View rootView) {
    android.view.View space = ViewBindings.findChildViewById(rootView, R.id.space);
    // A missing spacer fails here with a NullPointerException naming space, so the field is never
    // null on a built binding.
    if (space == null) throw new NullPointerException("Missing required view with ID: space");
    return new ModelSpaceBinding(rootView, space);
  }
}
