/*
 * Inflates activity_feedback with no parent and keeps its LinearLayout root with the category row,
 * its text and the content input.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding for layout/activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View categoryLayout;
    public final TextView categoryText;
    public final EditText contentInput;

    private ActivityFeedbackBinding(LinearLayout rootView, View categoryLayout, TextView categoryText, EditText contentInput) {
        this.rootView = rootView;
        this.categoryLayout = categoryLayout;
        this.categoryText = categoryText;
        this.contentInput = contentInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params that the root declares in XML are not applied.
        View root = inflater.inflate(R.layout.activity_feedback, null, false);
        // findViewById gives null for an id the layout lacks, and no check follows, so these
        // fields may be null; a root that is not a LinearLayout throws ClassCastException here.
        return new ActivityFeedbackBinding((LinearLayout) root, root.findViewById(R.id.categoryLayout),
                root.findViewById(R.id.categoryText), root.findViewById(R.id.contentInput));
    }
}
