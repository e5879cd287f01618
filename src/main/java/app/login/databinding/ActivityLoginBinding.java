/*
 * Wraps the login activity layout, a LinearLayout root with one required FrameLayout child named
 * container. inflate creates the view tree and hands it to bind. bind can also take a view that
 * was inflated elsewhere. It either builds the binding or throws NullPointerException naming the
 * missing child.
 */
package app.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.drawables2.LayoutIds;
import app.drawables2.ViewIds;

public final class ActivityLoginBinding implements ViewBinding {
    public final FrameLayout container;
    private final LinearLayout rootView;

    private ActivityLoginBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.container = frameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.activity_login, viewGroup, false);
        // Inflation always passes false, so the view is added here only when asked. If
        // attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, ViewIds.container);
        if (frameLayout != null) {
            return new ActivityLoginBinding((LinearLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.container)));
    }
}
