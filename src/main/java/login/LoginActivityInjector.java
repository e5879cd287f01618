/*
 * Member injector that writes the AppPreferences and ServerHolder straight into public fields of
 * LoginActivity, with one static method for each field.
 */
package login;

import app.ServerHolder;
import app.preference.AppPreferences;

import com.privovio.login.ui.LoginActivity;

public final class LoginActivityInjector {
    /**
     * Sets fields directly.
     */
    public static void injectAppPreferences(LoginActivity loginActivity, AppPreferences appPreferences) {
        loginActivity.appPreferences = appPreferences;
    }

    public static void injectStore(LoginActivity loginActivity, ServerHolder serverHolder) {
        loginActivity.serverHolder = serverHolder;
    }
}
