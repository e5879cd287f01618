package res;

/** View ids of location_building_layout that the site chooser looks up. */
public final class ViewIds {
    public static final int rvBuilding = R.id.rvBuilding;
    public static final int ivClose = R.id.ivClose;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int tvTitle = R.id.tvTitle;
    public static final int titleLayout = R.id.titleLayout;

    private ViewIds() {
    }
}
