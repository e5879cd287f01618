/*
 * Binds the company-domain entry layout: a title, a domain label and EditText inside a
 * ConstraintLayout, a logo and a continue button. inflate builds the view tree and passes it to
 * bind. bind resolves all six children by id and returns a binding only if each one is present.
 * Otherwise it throws with the resource name of the missing id.
 */
package app.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawables2.LayoutIds;
import app.drawables2.ViewIds;

public final class FragmentLoginCompanyBinding implements ViewBinding {
    public final Button btContinue;
    public final EditText etDomain;
    public final ImageView ivLogo;
    public final ConstraintLayout rlDomain;
    private final ConstraintLayout rootView;
    public final TextView tvDomain;
    public final TextView tvTitle;

    private FragmentLoginCompanyBinding(ConstraintLayout rootView, Button button, EditText editText, ImageView imageView, ConstraintLayout rlDomain, TextView tvDomain, TextView tvTitle) {
        this.rootView = rootView;
        this.btContinue = button;
        this.etDomain = editText;
        this.ivLogo = imageView;
        this.rlDomain = rlDomain;
        this.tvDomain = tvDomain;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater never attaches the view itself. When attachToParent is true, the view is added
     * to viewGroup afterwards, and viewGroup must then be non-null.
     */
    public static FragmentLoginCompanyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_login_company, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Unlike the login form binding, every child here is required. id is reassigned before each
     * lookup, so after a failure it still names the view that was missing. For example, if
     * btContinue and etDomain resolve but ivLogo does not, the exception reports ViewIds.ivLogo.
     */
    public static FragmentLoginCompanyBinding bind(View view) {
        int id = ViewIds.btContinue;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.etDomain;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = ViewIds.ivLogo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIds.rlDomain;
                    ConstraintLayout rlDomain = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (rlDomain != null) {
                        id = ViewIds.tvDomain;
                        TextView tvDomain = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvDomain != null) {
                            id = ViewIds.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTitle != null) {
                                // The root is cast to ConstraintLayout, so a layout whose root is
                                // another type fails here with ClassCastException.
                                return new FragmentLoginCompanyBinding((ConstraintLayout) view, button, editText, imageView, rlDomain, tvDomain, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
