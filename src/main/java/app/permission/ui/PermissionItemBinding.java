/*
 * View binding for a single permission row, holding its icon and label. inflate creates the row
 * and optionally attaches it to a parent, then bind looks up both child views by id. If either
 * view is missing, bind throws a NullPointerException that names the first missing id.
 */
package app.permission.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class PermissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView permissionIcon;

    @NonNull
    public final TextView permissionText;

    private PermissionItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView permissionIcon, @NonNull TextView permissionText) {
        this.rootView = rootView;
        this.permissionIcon = permissionIcon;
        this.permissionText = permissionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row gets layout params from parent but is added to it only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.permissionx_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id tracks the current lookup, so a break leaves it naming the missing view; the text
        // view is never looked up when the icon is absent.
        missingId: {
            id = R.id.permissionIcon;
            ImageView permissionIcon = rootView.findViewById(id);
            if (permissionIcon == null) {
                break missingId;
            }

            id = R.id.permissionText;
            TextView permissionText = rootView.findViewById(id);
            if (permissionText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new PermissionItemBinding((LinearLayout) rootView, permissionIcon,
                    permissionText);
        }
        // The resource name makes the message show which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
