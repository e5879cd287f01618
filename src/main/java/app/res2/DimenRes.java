package app.res2;

import res.R;

/** Dimension ids the picker rows use. */
public final class DimenRes {
  public static final int department_tree_padding = R.dimen.department_tree_padding;
  public static final int uum_common_select_item_level_padding = R.dimen.uum_common_select_item_level_padding;

  private DimenRes() {
  }
}
