/*
 * Holds typed references to the setting_simple_item layout: one text line between a top and a
 * bottom divider. The one-argument inflate passes no parent, so the root's layout params are not
 * resolved against one. The three-argument form resolves them against the parent and adds the view
 * itself when asked. bind looks up each view by id and throws a NullPointerException naming the
 * missing id, so every public field is non-null once a binding exists.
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

/** View binding for layout/setting_simple_item. */
public final class SettingSimpleItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View topDivider;
    public final TextView tvText;
    public final View bottomDivider;

    private SettingSimpleItemBinding(LinearLayout rootView, View topDivider, TextView tvText, View bottomDivider) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.tvText = tvText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingSimpleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at addView.
     */
    public static SettingSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_simple_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the screen binds is missing from the layout. */
    public static SettingSimpleItemBinding bind(View rootView) {
        View topDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (topDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topDivider));
        TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
        if (tvText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvText));
        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
        if (bottomDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomDivider));
        // The root is cast to LinearLayout, so a layout whose root is another view type fails here
        // even when all three ids are found.
        return new SettingSimpleItemBinding((LinearLayout) rootView, topDivider, tvText, bottomDivider);
    }
}
