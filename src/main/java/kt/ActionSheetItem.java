package kt;

import android.graphics.drawable.Drawable;

/** One row of an action sheet: its text, the colour resource of the text and an optional icon. */
public class ActionSheetItem {
    public final CharSequence text;
    public final int colorRes;
    public final Drawable icon;

    public ActionSheetItem(CharSequence text, int colorRes, Drawable icon) {
        this.text = text;
        this.colorRes = colorRes;
        this.icon = icon;
    }
}
