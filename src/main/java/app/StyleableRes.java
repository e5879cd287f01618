package app;

/** Styleable attribute arrays and indexes, from the app's R. */
public final class StyleableRes {
    public static final int[] Tabs = res.R.styleable.Tabs;
    public static final int Tabs_tabs = res.R.styleable.Tabs_tabs;
}
