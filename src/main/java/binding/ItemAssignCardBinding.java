/*
 * Holds typed references to the ten child views of an assign-card item row, including an editable
 * card name. Only bind is offered, so callers inflate the row themselves and pass its root in.
 * bind looks up every child by id in a fixed order and stops at the first one missing, reporting
 * its resource name in a NullPointerException.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAssignCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrow;

  public final ImageView assignArrow;

  public final ImageView assignAvatar;

  public final ImageView assignType;

  public final ImageView cardType;

  public final ImageView deleteButton;

  public final ConstraintLayout assignLayout;

  public final ConstraintLayout cardLayout;

  public final TextView assignName;

  /**
   * Typed as EditText here, whereas ItemCardBinding binds the same tvCardName id as a TextView.
   */
  public final EditText cardName;

  private ItemAssignCardBinding(ConstraintLayout rootView, ImageView arrow,
      ImageView assignArrow, ImageView assignAvatar, ImageView assignType,
      ImageView cardType, ImageView deleteButton,
      ConstraintLayout assignLayout, ConstraintLayout cardLayout,
      TextView assignName, EditText cardName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.assignArrow = assignArrow;
    this.assignAvatar = assignAvatar;
    this.assignType = assignType;
    this.cardType = cardType;
    this.deleteButton = deleteButton;
    this.assignLayout = assignLayout;
    this.cardLayout = cardLayout;
    this.assignName = assignName;
    this.cardName = cardName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAssignCardBinding bind(View rootView) {
    int id;
    // Lookups run from ivArrow to tvCardName, and each sets id first, so after a break id names
    // the first absent view. For example, a row missing only ivDelete passes the first five checks
    // and reports ivDelete's resource name.
    missingId: {
      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivAssignArrow;
      ImageView assignArrow = ViewBindings.findChildViewById(rootView, id);
      if (assignArrow == null) {
        break missingId;
      }

      id = R.id.ivAssignAvatar;
      ImageView assignAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assignAvatar == null) {
        break missingId;
      }

      id = R.id.ivAssignType;
      ImageView assignType = ViewBindings.findChildViewById(rootView, id);
      if (assignType == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.layoutAssign;
      ConstraintLayout assignLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignLayout == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.tvAssignName;
      TextView assignName = ViewBindings.findChildViewById(rootView, id);
      if (assignName == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      EditText cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemAssignCardBinding((ConstraintLayout) rootView, arrow, assignArrow, assignAvatar,
          assignType, cardType, deleteButton, assignLayout, cardLayout, assignName, cardName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
