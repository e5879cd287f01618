/*
 * Inflates the search bar layout, whose root must be a LinearLayout, and looks up the search field
 * and the cancel text beneath it by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for title_search_bar: the search field and its cancel action. */
public final class SearchBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etSearch;
    public final TextView tvCancel;

    private SearchBarBinding(LinearLayout root) {
        rootView = root;
        // findViewById is unchecked: a missing id leaves the field null, while a root that is not
        // a LinearLayout fails earlier, at the cast in inflate.
        etSearch = root.findViewById(R.id.etSearch);
        tvCancel = root.findViewById(R.id.tvCancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_search_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return new SearchBarBinding((LinearLayout) root);
    }
}
