/*
 * Re-exports the three picker row layout ids from res.R as constants; the private constructor
 * blocks instances.
 */
package app.res2;

import res.R;

/** Layout ids of the picker rows. */
public final class LayoutRes {
  public static final int uum_select_user_item = R.layout.uum_select_user_item;
  public static final int uum_select_user_with_group_item = R.layout.uum_select_user_with_group_item;
  public static final int uum_group_no_member = R.layout.uum_group_no_member;

  private LayoutRes() {
  }
}
