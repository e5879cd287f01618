package res;

/** Layout ids that the site chooser names through this table. */
public final class LayoutIds {
    public static final int location_building_layout = R.layout.location_building_layout;
    public static final int location_building_item = R.layout.location_building_item;

    private LayoutIds() {
    }
}
