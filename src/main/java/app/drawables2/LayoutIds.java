/*
 * Republishes the login module's layout resource ids under this package, each constant equal to
 * its R.layout entry.
 */
package app.drawables2;

import res.R;

/**
 * Layout ids of the login module.
 */
public final class LayoutIds {
    /**
     * Private, so the class only serves its constants.
     */
    private LayoutIds() {
    }

    public static final int activity_login = R.layout.activity_login;
    public static final int fragment_login = R.layout.fragment_login;
    public static final int fragment_login_company = R.layout.fragment_login_company;
    public static final int login_activity_mfa = R.layout.login_activity_mfa;
    public static final int login_fragment_qr_code = R.layout.login_fragment_qr_code;
}
