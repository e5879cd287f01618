package core;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments.
 */
public abstract class CoreFragment extends Fragment {
}
