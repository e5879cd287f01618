/*
 * Holds typed references to the views of the floating notify item layout. inflate creates the
 * layout and passes its root to bind, which looks up five children by ID in a fixed order and
 * fails on the first one missing. The root itself must be a FrameLayout and is exposed both as the
 * root and as frame.
 */
package ui.rtc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class RtcFloatNotifyItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ConstraintLayout content;

    public final ImageView logo;

    public final LinearLayout deleteContainer;

    /**
     * The same object as the root view, not a separate child.
     */
    public final FrameLayout frame;

    public final TextView deleteText;

    public final TextView tipText;

    private RtcFloatNotifyItemBinding(FrameLayout rootView, ConstraintLayout content, ImageView logo,
            LinearLayout deleteContainer, FrameLayout frame, TextView deleteText, TextView tipText) {
        this.rootView = rootView;
        this.content = content;
        this.logo = logo;
        this.deleteContainer = deleteContainer;
        this.frame = frame;
        this.deleteText = deleteText;
        this.tipText = tipText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RtcFloatNotifyItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static RtcFloatNotifyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; the root is added afterwards, so parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.access_rtc_float_notify_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RtcFloatNotifyItemBinding bind(View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was not found.
        int id;

        // Every break skips the return and falls through to the exception below.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.llDelete;
            LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (deleteContainer == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with a ClassCastException instead
            // of the missing-ID error.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.tvDelete;
            TextView deleteText = ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new RtcFloatNotifyItemBinding((FrameLayout) rootView, content, logo, deleteContainer,
                    frame, deleteText, tipText);
        }
        // Converts the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
