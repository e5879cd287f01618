/*
 * View binding for a user row. bind casts the inflated view to LinearLayout, and the constructor
 * looks up the divider, icon, title, description and checkbox once. Adapters can then reuse these
 * references instead of searching the view tree on every bind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for uum_select_user_item: one user row with a description line. */
public final class UumSelectUserItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final CheckBox cbCheck;

    private UumSelectUserItemBinding(LinearLayout root) {
        rootView = root;
        divider = root.findViewById(R.id.divider);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDescription = root.findViewById(R.id.tvDescription);
        cbCheck = root.findViewById(R.id.cbCheck);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UumSelectUserItemBinding bind(View view) {
        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new UumSelectUserItemBinding((LinearLayout) view);
    }
}
