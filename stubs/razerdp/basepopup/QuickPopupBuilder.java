// Stand-in for BasePopup 3.x (razerdp.basepopup), which no registry here serves: builds a
// QuickPopup from a layout, a width and a config. Written from BuildingChooser's calls.
package razerdp.basepopup;

import android.content.Context;
import android.view.ViewGroup;

public class QuickPopupBuilder {
    private final Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder width(int width) {
        this.width = width;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config;
        return this;
    }

    public QuickPopup build() {
        return new QuickPopup(context, layoutId, width, config);
    }
}
