/*
 * Exposes the full-screen white bottom sheet style id as a constant.
 */
package base;

import res.R;

public final class ThemeRes {
    public static final int BottomSheetDialogFullScreenWhiteTheme = R.style.BottomSheetDialogFullScreenWhiteTheme;

    private ThemeRes() {
    }
}
