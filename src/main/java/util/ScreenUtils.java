/*
 * Reports whether the activity currently shares the screen in multi-window mode.
 */
package util;

import android.app.Activity;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
