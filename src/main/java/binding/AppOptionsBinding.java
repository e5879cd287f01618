/*
 * Holds the root view inflated from layout app_options and its RecyclerView, which is looked up
 * once by id when the binding is built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding for layout/app_options. */
public final class AppOptionsBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private AppOptionsBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppOptionsBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root's layout params from the XML take effect only
        // once it is added to a parent.
        View root = inflater.inflate(R.layout.app_options, null, false);
        return new AppOptionsBinding(root, root.findViewById(R.id.recyclerView));
    }
}
