/*
 * Binds the QR-code login layout under a ConstraintLayout root: two constraint Groups, a code
 * image with its shimmer placeholder, a retry image, avatar and account text, company name and
 * logo, confirm and tip texts, a progress bar and a title bar. inflate creates the view tree and
 * passes it to bind. bind resolves each child by id in a fixed sequence, nesting every check
 * inside the previous one. A binding is returned only when every required child exists.
 * ivCompanyLogo is the one lookup whose result is not checked, so it may hold null.
 */
package app.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovio.base.widget.TitleBar;

import app.drawables2.LayoutIds;
import app.drawables2.ViewIds;

public final class LoginFragmentQrCodeBinding implements ViewBinding {
    /**
     * codeContainer and codeLoading are constraint Groups, helpers that control the visibility of
     * the views they reference rather than containing them.
     */
    public final Group codeContainer;
    public final Group codeLoading;
    public final ImageView ivAvatar;
    public final ImageView ivCode;
    /**
     * May be null, because bind stores whatever the lookup returns for this view.
     */
    public final ImageView ivCompanyLogo;
    public final ImageView ivLogo;
    public final ImageView ivRetry;
    /**
     * layoutCode and layoutUser are found under ViewIds.layout_code and ViewIds.layout_user, and
     * progressBar under ViewIds.pBar, so these field names do not match their ids.
     */
    public final ConstraintLayout layoutCode;
    public final ShimmerFrameLayout layoutCodeShimmer;
    public final ConstraintLayout layoutUser;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final TitleBar titleBar;
    public final TextView tvAccount;
    public final TextView tvCompanyName;
    public final TextView tvConfirm;
    public final TextView tvTip;

    private LoginFragmentQrCodeBinding(ConstraintLayout rootView, Group codeContainer, Group codeLoading, ImageView ivAvatar, ImageView ivCode, ImageView ivCompanyLogo, ImageView ivLogo, ImageView ivRetry, ConstraintLayout layoutCode, ShimmerFrameLayout shimmerFrameLayout, ConstraintLayout layoutUser, ProgressBar progressBar, TitleBar titleBar, TextView tvAccount, TextView tvCompanyName, TextView tvConfirm, TextView tvTip) {
        this.rootView = rootView;
        this.codeContainer = codeContainer;
        this.codeLoading = codeLoading;
        this.ivAvatar = ivAvatar;
        this.ivCode = ivCode;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivLogo = ivLogo;
        this.ivRetry = ivRetry;
        this.layoutCode = layoutCode;
        this.layoutCodeShimmer = shimmerFrameLayout;
        this.layoutUser = layoutUser;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvCompanyName = tvCompanyName;
        this.tvConfirm = tvConfirm;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates without attaching and adds the view manually when attachToParent is true, so
     * viewGroup must be non-null in that case. The resulting view is bound exactly as an
     * externally inflated one would be.
     */
    public static LoginFragmentQrCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.login_fragment_qr_code, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Fifteen required lookups run in order from codeContainer to tvTip, with id updated before
     * each one so the exception message names the first that returned null. For example, if
     * codeContainer, codeLoading and ivAvatar resolve but ivCode is absent, id holds
     * ViewIds.ivCode when control falls through to the throw.
     */
    public static LoginFragmentQrCodeBinding bind(View view) {
        int id = ViewIds.codeContainer;
        Group codeContainer = (Group) ViewBindings.findChildViewById(view, id);
        if (codeContainer != null) {
            id = ViewIds.codeLoading;
            Group codeLoading = (Group) ViewBindings.findChildViewById(view, id);
            if (codeLoading != null) {
                id = ViewIds.ivAvatar;
                ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivAvatar != null) {
                    id = ViewIds.ivCode;
                    ImageView ivCode = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivCode != null) {
                        // Looked up without assigning id, so if a later required view is missing,
                        // the message still names that later view rather than this one. A null
                        // here is simply kept.
                        ImageView ivCompanyLogo = (ImageView) ViewBindings.findChildViewById(view, ViewIds.ivCompanyLogo);
                        id = ViewIds.ivLogo;
                        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivLogo != null) {
                            id = ViewIds.ivRetry;
                            ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivRetry != null) {
                                id = ViewIds.layout_code;
                                ConstraintLayout layoutCode = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (layoutCode != null) {
                                    id = ViewIds.layoutCodeShimmer;
                                    // The cast requires the view under this id to be a
                                    // ShimmerFrameLayout from the shimmer library.
                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerFrameLayout != null) {
                                        id = ViewIds.layout_user;
                                        ConstraintLayout layoutUser = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (layoutUser != null) {
                                            id = ViewIds.pBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (progressBar != null) {
                                                id = ViewIds.titleBar;
                                                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                                if (titleBar != null) {
                                                    id = ViewIds.tvAccount;
                                                    TextView tvAccount = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvAccount != null) {
                                                        id = ViewIds.tvCompanyName;
                                                        TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvCompanyName != null) {
                                                            id = ViewIds.tvConfirm;
                                                            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvConfirm != null) {
                                                                id = ViewIds.tvTip;
                                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvTip != null) {
                                                                    // All required children are present. The root cast
                                                                    // to ConstraintLayout throws ClassCastException if
                                                                    // the layout root has another type.
                                                                    return new LoginFragmentQrCodeBinding((ConstraintLayout) view, codeContainer, codeLoading, ivAvatar, ivCode, ivCompanyLogo, ivLogo, ivRetry, layoutCode, shimmerFrameLayout, layoutUser, progressBar, titleBar, tvAccount, tvCompanyName, tvConfirm, tvTip);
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
            }
        }
        // Only reached after some required lookup returned null. The id's resource name makes the
        // failing view identifiable in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
