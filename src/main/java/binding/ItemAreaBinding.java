/*
 * Binds the single image view of an area item layout to a typed field. Only bind is offered, so
 * the caller inflates the view itself. bind throws a NullPointerException naming ivArea if that
 * child is absent, and the root must be a ConstraintLayout for the cast to succeed.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAreaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView areaImage;

  private ItemAreaBinding(ConstraintLayout rootView, ImageView areaImage) {
    this.rootView = rootView;
    this.areaImage = areaImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAreaBinding bind(View rootView) {
    int id = R.id.ivArea;
    ImageView areaImage = ViewBindings.findChildViewById(rootView, id);
    if (areaImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAreaBinding((ConstraintLayout) rootView, areaImage);
  }
}
