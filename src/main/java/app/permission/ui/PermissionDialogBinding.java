/*
 * View binding for the permission dialog layout. It inflates or receives the root view, looks up
 * six required child views by id and exposes them as final fields, so callers never search by id
 * themselves. bind fails with a NullPointerException that names the first missing view, and the
 * root must be a LinearLayout.
 */
package app.permission.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final LinearLayout negativeLayout;

    @NonNull
    public final LinearLayout permissionsLayout;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final LinearLayout positiveLayout;

    private PermissionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageView, @NonNull Button negativeButton,
            @NonNull LinearLayout negativeLayout, @NonNull LinearLayout permissionsLayout,
            @NonNull Button positiveButton, @NonNull LinearLayout positiveLayout) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
        this.negativeLayout = negativeLayout;
        this.permissionsLayout = permissionsLayout;
        this.positiveButton = positiveButton;
        this.positiveLayout = positiveLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with a parent so it receives matching layout params, but it is
        // attached only below, on request; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.permissionx_default_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and checks are shared with bind, so inflate fails the same way when a view is
        // missing.
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so on break it names the view that was not found; if
        // negativeBtn is missing, the message names it and the later lookups are skipped.
        missingId: {
            id = R.id.messageText;
            TextView messageView = rootView.findViewById(id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.negativeBtn;
            Button negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.negativeLayout;
            LinearLayout negativeLayout = rootView.findViewById(id);
            if (negativeLayout == null) {
                break missingId;
            }

            id = R.id.permissionsLayout;
            LinearLayout permissionsLayout = rootView.findViewById(id);
            if (permissionsLayout == null) {
                break missingId;
            }

            id = R.id.positiveBtn;
            Button positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.positiveLayout;
            LinearLayout positiveLayout = rootView.findViewById(id);
            if (positiveLayout == null) {
                break missingId;
            }

            // Reached only when all six views were found; a root that is not a LinearLayout raises
            // ClassCastException here.
            return new PermissionDialogBinding((LinearLayout) rootView, messageView,
                    negativeButton, negativeLayout, permissionsLayout, positiveButton,
                    positiveLayout);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
