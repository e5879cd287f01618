package app;

/** Colour resource ids, from the app's R. */
public final class ColorRes {
    public static final int uum_tab_text_color = res.R.color.uum_tab_text_color;
}
