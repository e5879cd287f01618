/*
 * Binds a LinearLayout layout holding a progress bar, a title bar and a UniFiWebView. inflate
 * creates the layout and passes it to bind. bind requires all three children and throws
 * NullPointerException naming the first one missing.
 */
package app.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.drawables2.LayoutIds;
import app.drawables2.ViewIds;

import com.ui.uid.webview.UniFiWebView;
import com.privovio.base.widget.TitleBar;

public final class LoginActivityMfaBinding implements ViewBinding {
    public final ProgressBar progressBar;
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final UniFiWebView webView;

    private LoginActivityMfaBinding(LinearLayout linearLayout, ProgressBar progressBar, TitleBar titleBar, UniFiWebView uniFiWebView) {
        this.rootView = linearLayout;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.webView = uniFiWebView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, the view is added to viewGroup after inflation, so viewGroup
     * must be non-null in that case.
     */
    public static LoginActivityMfaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.login_activity_mfa, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoginActivityMfaBinding bind(View view) {
        // The progressBar field is looked up under ViewIds.progress, so the layout must use that
        // id rather than one matching the field name.
        int id = ViewIds.progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = ViewIds.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                id = ViewIds.webView;
                UniFiWebView uniFiWebView = (UniFiWebView) ViewBindings.findChildViewById(view, id);
                if (uniFiWebView != null) {
                    // Casting the root to LinearLayout ties this binding to a layout whose root is
                    // a LinearLayout. Any other root type throws ClassCastException.
                    return new LoginActivityMfaBinding((LinearLayout) view, progressBar, titleBar, uniFiWebView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
