/*
 * Inflates the read-card layout, whose root is itself the RecyclerView, and exposes that one view
 * under two names, so no child lookup by id ever happens.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for fragment_talk_read_card: the list of read cards is the root. */
public final class FragmentTalkReadCardBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentTalkReadCardBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentTalkReadCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the parent supply layout params without
        // attaching; attachToParent true then needs a non-null parent, and the cast below throws
        // ClassCastException if the layout root is not a RecyclerView.
        View root = inflater.inflate(R.layout.fragment_talk_read_card, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentTalkReadCardBinding((RecyclerView) root);
    }
}
