/*
 * Binds the icon settings row: inflate creates the row unattached, optionally adds it to a parent,
 * and bind checks the icon, title and subtitle ids in that order before casting the root to
 * LinearLayout and storing all four views. A built binding therefore never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for layout/setting_icon_item. */
public final class SettingIconItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot returns it without a cast by callers; the cast in bind
     * enforces the type.
     */
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    private SettingIconItemBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingIconItemBinding inflate(LayoutInflater inflater) {
        // Null parent and false: the row is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static SettingIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_icon_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the screen binds is missing from the layout. */
    public static SettingIconItemBinding bind(View rootView) {
        // Lookups run in order, so a row missing both ivIcon and tvSubtitle reports ivIcon; the
        // message uses the full resource name.
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIcon));
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
        if (tvSubtitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubtitle));
        // Casting last means a wrong root type is reported only after all three ids pass.
        return new SettingIconItemBinding((LinearLayout) rootView, ivIcon, tvTitle, tvSubtitle);
    }
}
