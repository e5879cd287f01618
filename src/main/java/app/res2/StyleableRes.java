/*
 * Exposes the ScheduleView styleable array and its attribute indexes from res.R, so the view's
 * attribute reading uses one set of constants.
 */
package app.res2;

import res.R;

/** Styleable attribute arrays and indexes of the schedule view, from the app's R. */
public final class StyleableRes {
    /**
     * This array goes to obtainStyledAttributes. The index constants below select entries in the
     * TypedArray that comes back, so the array and the indexes must come from the same R.
     */
    public static final int[] ScheduleView = R.styleable.ScheduleView;
    /**
     * Each index is that attribute's position within the ScheduleView array; reading sv_barHeight
     * from the TypedArray uses this value as the index.
     */
    public static final int ScheduleView_sv_barHeight = R.styleable.ScheduleView_sv_barHeight;
    public static final int ScheduleView_sv_barColor = R.styleable.ScheduleView_sv_barColor;
    public static final int ScheduleView_sv_barBgColor = R.styleable.ScheduleView_sv_barBgColor;
    public static final int ScheduleView_sv_showTime = R.styleable.ScheduleView_sv_showTime;
    public static final int ScheduleView_sv_showStrokeBg = R.styleable.ScheduleView_sv_showStrokeBg;
    public static final int ScheduleView_sv_timeSize = R.styleable.ScheduleView_sv_timeSize;
    public static final int ScheduleView_sv_timeColor = R.styleable.ScheduleView_sv_timeColor;
    public static final int ScheduleView_sv_strokeColor = R.styleable.ScheduleView_sv_strokeColor;
    public static final int ScheduleView_sv_timePadding = R.styleable.ScheduleView_sv_timePadding;
    public static final int ScheduleView_sv_topPadding = R.styleable.ScheduleView_sv_topPadding;
    public static final int ScheduleView_sv_topPaddingWithTime = R.styleable.ScheduleView_sv_topPaddingWithTime;

    private StyleableRes() {
    }
}
