package core;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of the app's fragments.
 */
public abstract class CoreFragment extends SupportFragment {

    /** Opens the next screen over this one; Back returns here. */
    protected void navigateTo(ISupportFragment fragment) {
        start(fragment);
    }

    /** Returns to the previous screen. */
    protected void navigateUp() {
        pop();
    }
}
