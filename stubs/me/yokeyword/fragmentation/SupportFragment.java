// Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served): a screen that can push the next
// screen into its own container and pop itself, on androidx's FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** Pushes toFragment over this one, in the same container; Back returns here. */
    public void start(ISupportFragment toFragment) {
        getParentFragmentManager().beginTransaction()
                .replace(getId(), (Fragment) toFragment)
                .addToBackStack(null)
                .commit();
    }

    /** Returns to the screen below this one. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Back reached this screen: true when it was handled here. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The screen stopped being visible. */
    public void onSupportInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onSupportInvisible();
    }
}
