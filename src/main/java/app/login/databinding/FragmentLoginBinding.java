/*
 * Holds typed references to the views of the login form layout: a title bar, email and password
 * fields with their labels and layouts, a toggle image, a login button, a divider, and the company
 * name and logo. inflate creates the layout and hands it to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when every required child is found. The root must
 * be a ConstraintLayout, and every field is final and set once in the private constructor.
 */
package app.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawables2.LayoutIds;
import app.drawables2.ViewIds;

import com.privovio.base.widget.TitleBar;

public final class FragmentLoginBinding implements ViewBinding {
    public final Button btLogin;
    public final CardView credentialsLayout;
    public final View divider;
    public final ConstraintLayout emailLayout;
    public final AppCompatEditText etMail;
    public final AppCompatEditText etPassword;
    /**
     * Unlike the other children, this one can be null, because bind stores its lookup result
     * without checking it.
     */
    public final ImageView ivCompanyLogo;
    public final ImageView ivToggle;
    public final TextView layoutCode;
    public final ConstraintLayout passwordLayout;
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout to set it.
     */
    private final ConstraintLayout rootView;
    public final TitleBar titleBar;
    public final TextView tvCompanyName;
    public final TextView tvEmail;
    public final TextView tvPassword;

    private FragmentLoginBinding(ConstraintLayout rootView, Button button, CardView cardView, View divider, ConstraintLayout emailLayout, AppCompatEditText etMail, AppCompatEditText etPassword, ImageView ivCompanyLogo, ImageView ivToggle, TextView layoutCode, ConstraintLayout passwordLayout, TitleBar titleBar, TextView tvCompanyName, TextView tvEmail, TextView tvPassword) {
        this.rootView = rootView;
        this.btLogin = button;
        this.credentialsLayout = cardView;
        this.divider = divider;
        this.emailLayout = emailLayout;
        this.etMail = etMail;
        this.etPassword = etPassword;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivToggle = ivToggle;
        this.layoutCode = layoutCode;
        this.passwordLayout = passwordLayout;
        this.titleBar = titleBar;
        this.tvCompanyName = tvCompanyName;
        this.tvEmail = tvEmail;
        this.tvPassword = tvPassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so the binding is built the
     * same way whether or not the view is attached. If attachToParent is true, viewGroup must be
     * non-null.
     */
    public static FragmentLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks children one after another, each check nested inside the previous success, and id
     * always holds the id of the lookup being tested. A failed lookup drops out of every enclosing
     * if to the throw, so the message names the first missing view. For example, if btLogin and
     * credentialsLayout are found but divider is absent, id is ViewIds.divider when the throw
     * runs.
     */
    public static FragmentLoginBinding bind(View view) {
        int id = ViewIds.btLogin;
        // The cast throws ClassCastException if the view with this id is not a Button.
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.credentialsLayout;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = ViewIds.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = ViewIds.emailLayout;
                    ConstraintLayout emailLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (emailLayout != null) {
                        id = ViewIds.etMail;
                        AppCompatEditText etMail = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                        if (etMail != null) {
                            id = ViewIds.etPassword;
                            AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                            if (etPassword != null) {
                                // ivCompanyLogo is looked up without updating id or checking for
                                // null. Its absence never stops the binding, and a missing logo is
                                // stored as null.
                                ImageView ivCompanyLogo = (ImageView) ViewBindings.findChildViewById(view, ViewIds.ivCompanyLogo);
                                id = ViewIds.ivToggle;
                                ImageView ivToggle = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivToggle != null) {
                                    id = ViewIds.layoutCode;
                                    TextView layoutCode = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (layoutCode != null) {
                                        id = ViewIds.passwordLayout;
                                        ConstraintLayout passwordLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (passwordLayout != null) {
                                            id = ViewIds.titleBar;
                                            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                            if (titleBar != null) {
                                                id = ViewIds.tvCompanyName;
                                                TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvCompanyName != null) {
                                                    id = ViewIds.tvEmail;
                                                    TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvEmail != null) {
                                                        id = ViewIds.tvPassword;
                                                        TextView tvPassword = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvPassword != null) {
                                                            // Every required child was found. The root is cast
                                                            // to ConstraintLayout, which throws
                                                            // ClassCastException if the layout root is another
                                                            // type.
                                                            return new FragmentLoginBinding((ConstraintLayout) view, button, cardView, divider, emailLayout, etMail, etPassword, ivCompanyLogo, ivToggle, layoutCode, passwordLayout, titleBar, tvCompanyName, tvEmail, tvPassword);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returns null. getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
