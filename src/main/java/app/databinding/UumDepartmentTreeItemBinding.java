/*
 * View binding for a row whose root is a LinearLayout holding the tvLabel text; bind casts the
 * given view, and the label is looked up once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** Binding for uum_group_no_member: the "no members" row under an empty group. */
public final class UumDepartmentTreeItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvLabel;

    private UumDepartmentTreeItemBinding(LinearLayout root) {
        rootView = root;
        // If the layout has no tvLabel, findViewById returns null and this field stays null.
        tvLabel = root.findViewById(R.id.tvLabel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UumDepartmentTreeItemBinding bind(View view) {
        return new UumDepartmentTreeItemBinding((LinearLayout) view);
    }
}
