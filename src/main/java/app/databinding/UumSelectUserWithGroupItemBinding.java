/*
 * View binding for a picker row. bind casts the view to LinearLayout, and the constructor resolves
 * the divider, arrow, icon, title and checkbox once by id. Unlike the user item, this row has an
 * arrow and no description line.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for uum_select_user_with_group_item: one row of a picker list. */
public final class UumSelectUserWithGroupItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final CheckBox cbCheck;

    private UumSelectUserWithGroupItemBinding(LinearLayout root) {
        rootView = root;
        // Any id missing from the layout leaves its field null, because findViewById returns null
        // rather than throwing.
        divider = root.findViewById(R.id.divider);
        ivArrow = root.findViewById(R.id.ivArrow);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvTitle = root.findViewById(R.id.tvTitle);
        cbCheck = root.findViewById(R.id.cbCheck);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UumSelectUserWithGroupItemBinding bind(View view) {
        return new UumSelectUserWithGroupItemBinding((LinearLayout) view);
    }
}
