package com.ui.android.ui.feedback;

import account.AccountManager;

import app.preference.AppPreferences;

// Assigns injected dependencies to the fields of FeedbackActivity
public final class FeedbackActivityFieldSetter {
    /**
     * The fields are package-private, so these setters in the same package can assign them.
     * setAccountManager fills the AccountManager field, not mvpPresenter.
     */
    public static void setAccountManager(FeedbackActivity target, AccountManager value) {
        target.accountManager = value;
    }

    public static void setInitialCategory(FeedbackActivity target, String value) {
        target.initialCategory = value;
    }

    public static void setAppPreferences(FeedbackActivity target, AppPreferences value) {
        target.appPreferences = value;
    }
}
