/*
 * Inflates the picker layout with no parent and exposes its FrameLayout root both as the root and
 * as container, the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for select_activity: the picker's fragment container is the root. */
public final class SelectActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private SelectActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SelectActivityBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no parent layout params; a root that is not a FrameLayout
        // throws ClassCastException here.
        return new SelectActivityBinding((FrameLayout) inflater.inflate(R.layout.select_activity, null, false));
    }
}
