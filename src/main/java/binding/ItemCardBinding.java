/*
 * Holds typed references to the views of a selectable card item row, from a checkbox and divider
 * to several background and content layouts and two labels. Only bind is offered, so callers
 * inflate the row themselves. bind checks eleven child ids in order and throws a
 * NullPointerException naming the first absent one. Five of the public fields are second names for
 * views already held.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatCheckBox checkbox;

  public final View divider;

  public final ImageView assignAvatar;

  public final ImageView cardType;

  public final ConstraintLayout assignLayout;

  public final ConstraintLayout bottomBg;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout topBg;

  public final TextView assignName;

  public final TextView cardName;

  /**
   * This field and the four after it are aliases set in the constructor: ivAssignAvatar is
   * assignAvatar, ivCardType is cardType, layoutBottomBg is bottomBg, layoutCard is cardLayout and
   * layoutTopBg is topBg; no extra lookup backs them.
   */
  public final ImageView ivAssignAvatar;

  public final ImageView ivCardType;

  public final ConstraintLayout layoutBottomBg;

  public final ConstraintLayout layoutCard;

  public final ConstraintLayout layoutTopBg;

  private ItemCardBinding(ConstraintLayout rootView,
      AppCompatCheckBox checkbox, View divider, ImageView assignAvatar,
      ImageView cardType, ConstraintLayout assignLayout,
      ConstraintLayout bottomBg, ConstraintLayout cardLayout,
      ConstraintLayout infoLayout, ConstraintLayout topBg,
      TextView assignName, TextView cardName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.assignAvatar = assignAvatar;
    this.cardType = cardType;
    this.assignLayout = assignLayout;
    this.bottomBg = bottomBg;
    this.cardLayout = cardLayout;
    this.infoLayout = infoLayout;
    this.topBg = topBg;
    this.assignName = assignName;
    this.cardName = cardName;
    this.ivAssignAvatar = assignAvatar;
    this.ivCardType = cardType;
    this.layoutBottomBg = bottomBg;
    this.layoutCard = cardLayout;
    this.layoutTopBg = topBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing child. For
    // example, a row without layoutInfo passes the checkbox, divider, two icon and three layout
    // checks, then reports layoutInfo.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying the divider id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAssignAvatar;
      ImageView assignAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assignAvatar == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.layoutAssign;
      ConstraintLayout assignLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignLayout == null) {
        break missingId;
      }

      id = R.id.layoutBottomBg;
      ConstraintLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layoutTopBg;
      ConstraintLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvAssignName;
      TextView assignName = ViewBindings.findChildViewById(rootView, id);
      if (assignName == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // Only eleven views are passed, and the constructor derives the five alias fields from them;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemCardBinding((ConstraintLayout) rootView, checkbox, divider, assignAvatar,
          cardType, assignLayout, bottomBg, cardLayout, infoLayout, topBg, assignName, cardName);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
