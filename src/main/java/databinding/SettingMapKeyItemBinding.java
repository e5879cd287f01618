/*
 * Holds typed references to the views of the setting_map_key_item layout: a title, a subtitle and
 * dividers above and below. inflate builds the layout and hands its root to bind. bind looks up
 * each child by id and throws with the id's resource name when one is absent. A caller therefore
 * gets either a binding with all four views set or an exception. The root must be a LinearLayout,
 * and getRoot returns it so it can be added to a list or screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for layout/setting_map_key_item. */
public final class SettingMapKeyItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View topDivider;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final View bottomDivider;

    private SettingMapKeyItemBinding(LinearLayout rootView, View topDivider, TextView tvTitle, TextView tvSubtitle, View bottomDivider) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingMapKeyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so that the root gets layout params suited to it, and
     * attaching is done by hand afterwards. With attachToParent true the parent must not be null,
     * since addView is called on it.
     */
    public static SettingMapKeyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_map_key_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the screen binds is missing from the layout. */
    public static SettingMapKeyItemBinding bind(View rootView) {
        View topDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (topDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topDivider));
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
        if (tvSubtitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubtitle));
        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
        if (bottomDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomDivider));
        // Throws ClassCastException if the layout's root is not a LinearLayout, even when all four
        // ids are found.
        return new SettingMapKeyItemBinding((LinearLayout) rootView, topDivider, tvTitle, tvSubtitle, bottomDivider);
    }
}
