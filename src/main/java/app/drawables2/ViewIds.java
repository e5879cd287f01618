/*
 * Republishes, under this package, the view ids that the login module's bindings look up. Each
 * constant takes the value of the R.id field of the same name, so renaming an id in a layout also
 * means changing it here.
 */
package app.drawables2;

import res.R;

/**
 * View ids that the login module's bindings look up.
 */
public final class ViewIds {
    /**
     * Private: the class is only a holder of constants.
     */
    private ViewIds() {
    }

    public static final int btContinue = R.id.btContinue;
    public static final int btLogin = R.id.btLogin;
    public static final int codeContainer = R.id.codeContainer;
    public static final int codeLoading = R.id.codeLoading;
    public static final int container = R.id.container;
    public static final int credentialsLayout = R.id.credentialsLayout;
    public static final int divider = R.id.divider;
    public static final int emailLayout = R.id.emailLayout;
    public static final int etDomain = R.id.etDomain;
    public static final int etMail = R.id.etMail;
    public static final int etPassword = R.id.etPassword;
    public static final int ivAvatar = R.id.ivAvatar;
    public static final int ivCode = R.id.ivCode;
    public static final int ivCompanyLogo = R.id.ivCompanyLogo;
    public static final int ivLogo = R.id.ivLogo;
    public static final int ivRetry = R.id.ivRetry;
    public static final int ivToggle = R.id.ivToggle;
    /**
     * layoutCode and layout_code below are two different ids, and the spelling used must match the
     * one in the layout being bound.
     */
    public static final int layoutCode = R.id.layoutCode;
    public static final int layoutCodeShimmer = R.id.layoutCodeShimmer;
    public static final int layout_code = R.id.layout_code;
    public static final int layout_user = R.id.layout_user;
    /**
     * pBar and progress are separate ids, as are ivLogo and ivCompanyLogo, and etDomain, rlDomain
     * and tvDomain.
     */
    public static final int pBar = R.id.pBar;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int progress = R.id.progress;
    public static final int rlDomain = R.id.rlDomain;
    public static final int titleBar = R.id.titleBar;
    public static final int tvAccount = R.id.tvAccount;
    public static final int tvCompanyName = R.id.tvCompanyName;
    public static final int tvConfirm = R.id.tvConfirm;
    public static final int tvDomain = R.id.tvDomain;
    public static final int tvEmail = R.id.tvEmail;
    public static final int tvPassword = R.id.tvPassword;
    public static final int tvTip = R.id.tvTip;
    public static final int tvTitle = R.id.tvTitle;
    public static final int webView = R.id.webView;
}
