package com.ui.android.ui.feedback;

import account.AccountManager;

import app.preference.AppPreferences;

// Assigns injected dependencies to the fields of FeedbackActivity
public final class FeedbackActivityFieldSetter {
    /**
     * The fields are package-private, so these setters in the same package can assign them.
     * setPresenter fills the AccountManager field, not mvpPresenter.
     */
    public static void setPresenter(FeedbackActivity target, AccountManager value) {
        target.presenter = value;
    }

    public static void setInitialCategory(FeedbackActivity target, String value) {
        target.initialCategory = value;
    }

    public static void setStatusBarHelper(FeedbackActivity target, AppPreferences value) {
        target.statusBarHelper = value;
    }
}
