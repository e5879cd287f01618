package base;

/**
 * Holds integer resource ids; tablet is the boolean resource that BaseActivity.isTablet reads.
 */
public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034114;
    public static final int tablet;

    static {
        tablet = 2131034115;
    }
}
