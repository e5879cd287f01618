package com.ui.android.ui.setting;

import account.AccountManager;

import app.preference.AppPreferences;

/**
 * Fills SettingActivity's injected fields one at a time. Each static method assigns the given
 * object to the matching field, and both preference method names write the same field.
 */
public final class SettingActivityMembersInjector {

    public static void injectController(SettingActivity instance, SettingController controller) {
        // The fields are written directly, so they cannot be private to SettingActivity.
        instance.mSettingController = controller;
    }

    public static void injectAccountManager(SettingActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAppPreference(
            SettingActivity instance, AppPreferences appPreference) {
        instance.appPreference = appPreference;
    }

    /** The name the app component calls. */
    public static void injectAppPreferences(SettingActivity instance, AppPreferences appPreferences) {
        injectAppPreference(instance, appPreferences);
    }
}
