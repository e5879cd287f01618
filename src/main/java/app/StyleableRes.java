/*
 * Re-exports the Tabs and SideBarTipsView styleable arrays and their attribute indexes from res.R,
 * so views can read these attributes without importing that R.
 */
package app;

/** Styleable attribute arrays and indexes, from the app's R. */
public final class StyleableRes {
    public static final int[] Tabs = res.R.styleable.Tabs;
    public static final int Tabs_tabs = res.R.styleable.Tabs_tabs;
    /**
     * Each index is only valid in a TypedArray obtained with its own array.
     */
    public static final int[] SideBarTipsView = res.R.styleable.SideBarTipsView;
    public static final int SideBarTipsView_sidebarTextColor = res.R.styleable.SideBarTipsView_sidebarTextColor;
    public static final int SideBarTipsView_sidebarBackgroundColor = res.R.styleable.SideBarTipsView_sidebarBackgroundColor;
    public static final int SideBarTipsView_sidebarTextSize = res.R.styleable.SideBarTipsView_sidebarTextSize;
}
