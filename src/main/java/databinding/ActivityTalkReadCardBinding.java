/*
 * Binds activity_talk_read_card by looking up tvAction and container under the root; inflate
 * always inflates without a parent and hands the tree to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** Binding for activity_talk_read_card: the Done action and the fragment container. */
public final class ActivityTalkReadCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvAction;
    public final FrameLayout container;

    private ActivityTalkReadCardBinding(LinearLayout rootView, TextView tvAction, FrameLayout container) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTalkReadCardBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.activity_talk_read_card, null, false));
    }

    public static ActivityTalkReadCardBinding bind(View rootView) {
        TextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        // Both views are required: if either is missing, bind throws NullPointerException naming
        // the layout rather than returning a partial binding.
        if (tvAction == null || container == null) {
            throw new NullPointerException("Missing required view in activity_talk_read_card");
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityTalkReadCardBinding((LinearLayout) rootView, tvAction, container);
    }
}
