package app;

/** View and tag id resources, from the app's R. */
public final class IdRes {
    public static final int tabs_tab = res.R.id.tabs_tab;
}
