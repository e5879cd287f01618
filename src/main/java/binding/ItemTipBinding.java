/*
 * Binds the tip text view of a tip item row to a typed field. Callers inflate the row themselves
 * and pass its root to bind. bind throws a NullPointerException naming tvTip if that child is
 * absent and casts the root to ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tip;

  private ItemTipBinding(ConstraintLayout rootView, TextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTipBinding bind(View rootView) {
    int id = R.id.tvTip;
    TextView tip = ViewBindings.findChildViewById(rootView, id);
    if (tip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTipBinding((ConstraintLayout) rootView, tip);
  }
}
