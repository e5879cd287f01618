/*
 * Binds activity_web_browser through its single inflate, which inflates without a parent and looks
 * up progressBar and webView by id in the new tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.ui.uid.webview.UniFiWebView;

import res.R;

/**
 * Holds the views of activity_web_browser.
 */
public final class ActivityWebBrowserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final UniFiWebView webView;

    private ActivityWebBrowserBinding(LinearLayout rootView, ProgressBar progressBar, UniFiWebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebBrowserBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_web_browser, null, false);
        // The root is cast to LinearLayout; the two fields get whatever findViewById returns for
        // their ids.
        return new ActivityWebBrowserBinding((LinearLayout) view,
                view.findViewById(R.id.progressBar), view.findViewById(R.id.webView));
    }
}
