/*
 * Inflates the summary_item layout and keeps only its root. No child views are looked up, so the
 * binding offers nothing beyond getRoot and cannot fail on a missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding for layout/summary_item. */
public final class SummaryItemBinding implements ViewBinding {
    private final View rootView;

    private SummaryItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflation uses the parent's layout params, but attaching is done here by hand.
     */
    public static SummaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.summary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SummaryItemBinding(root);
    }
}
