package core;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Root of the app's activities.
 */
public abstract class CoreActivity extends SupportActivity {

    /**
     * Shows the fragment in the container, in place of the one there.
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Lays the content out behind a transparent navigation bar; false leaves the window as it is.
     */
    protected void setNavigationBarTransparent(boolean transparent) {
        if (transparent) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
