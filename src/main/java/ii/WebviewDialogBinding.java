package ii;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import res.R;

/**
 * Holds the views of webview_dialog.
 */
public final class WebviewDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final WebView webView;
    public final View closeButton;

    private WebviewDialogBinding(FrameLayout rootView, WebView webView, View closeButton) {
        this.rootView = rootView;
        this.webView = webView;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebviewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.webview_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new WebviewDialogBinding((FrameLayout) view, view.findViewById(R.id.webView), view.findViewById(R.id.closeButton));
    }
}
