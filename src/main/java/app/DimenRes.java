package app;

/** Dimension ids, from the app's R. */
public final class DimenRes {
    public static final int textSize_quick_side_bar_tips = res.R.dimen.textSize_quick_side_bar_tips;
}
