/*
 * Binds the settings layout: inflate builds it unattached, attaches it when asked, and bind
 * resolves the list and the options button by id before casting the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for layout/setting. */
public final class SettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvList;
    public final TextView btnOptions;

    private SettingBinding(LinearLayout rootView, RecyclerView rvList, TextView btnOptions) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.btnOptions = btnOptions;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned root is the layout's own view; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the screen binds is missing from the layout. */
    public static SettingBinding bind(View rootView) {
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
        // Missing ids fail in order, rvList first, with the full resource name from
        // getResourceName in the message.
        if (rvList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvList));
        TextView btnOptions = ViewBindings.findChildViewById(rootView, R.id.btnOptions);
        if (btnOptions == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnOptions));
        // The cast runs after the id checks, so a root of another type with both children present
        // fails here with ClassCastException.
        return new SettingBinding((LinearLayout) rootView, rvList, btnOptions);
    }
}
