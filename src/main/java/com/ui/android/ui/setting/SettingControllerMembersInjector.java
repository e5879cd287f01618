package com.ui.android.ui.setting;

import account.AccountManager;

import app.preference.AppPreferences;

/**
 * Fills SettingController's account manager and preference fields. Both preference method names
 * store into mAppPreference, so a caller may use either one.
 */
public final class SettingControllerMembersInjector {

    public static void injectAccountManager(
            SettingController instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAppPreference(
            SettingController instance, AppPreferences appPreference) {
        instance.mAppPreference = appPreference;
    }

    /** The name the app component calls. */
    public static void injectAppPreferences(SettingController instance, AppPreferences appPreferences) {
        injectAppPreference(instance, appPreferences);
    }
}
