/*
 * Inflates the toast layout with no parent and holds its icon and text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding for layout/toast. */
public final class ToastBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView toastIcon;
    public final TextView toastText;

    private ToastBinding(LinearLayout rootView, ImageView toastIcon, TextView toastText) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastText = toastText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToastBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.toast, null, false);
        // Unlike the other bindings, this does no null check, so a missing id leaves the field
        // null instead of throwing. With no parent, the root's layout_ attributes are not applied.
        return new ToastBinding((LinearLayout) root, root.findViewById(R.id.toastIcon), root.findViewById(R.id.toastText));
    }
}
