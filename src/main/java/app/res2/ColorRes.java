/*
 * Re-exports three colour ids from res.R as constants; the private constructor blocks instances.
 */
package app.res2;

import res.R;

/** Colour ids the picker rows use. */
public final class ColorRes {
  public static final int black = R.color.black;
  public static final int user_checkbox_color = R.color.user_checkbox_color;
  public static final int user_checkbox_color_disable = R.color.user_checkbox_color_disable;

  private ColorRes() {
  }
}
