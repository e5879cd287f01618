/*
 * Each method forwards its value to FeedbackActivityFieldSetter, which does the assignment; the
 * class keeps no state.
 */
package com.ui.android.ui.feedback;

import account.AccountManager;

import app.preference.AppPreferences;

/** The names the app component injects FeedbackActivity's fields under. */
public final class FeedbackMembersInjector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private FeedbackMembersInjector() {
    }

    public static void injectAccountManager(FeedbackActivity instance, AccountManager accountManager) {
        FeedbackActivityFieldSetter.setAccountManager(instance, accountManager);
    }

    public static void injectAppPreferences(FeedbackActivity instance, AppPreferences appPreferences) {
        FeedbackActivityFieldSetter.setAppPreferences(instance, appPreferences);
    }

    /** The preset category. */
    public static void injectString(FeedbackActivity instance, String initialCategory) {
        FeedbackActivityFieldSetter.setInitialCategory(instance, initialCategory);
    }
}
