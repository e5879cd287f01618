/*
 * Static setters that write each injected value straight into a MainActivity field, with no checks
 * and no stored state. The fields must be visible in this package, and the calls can come in any
 * order.
 */
package com.ui.android.ui.main;

import app.ServerHolder;

import account.AccountManager;

import com.privovio.basebusiness.cmpt.location.BuildingChooser;

import account.PrivilegeChecker;
import account.ToastHelper;

import update.UpdateManager;

import app.preference.LocationPreferences;

// Assigns injected dependencies to the fields of MainActivity
public final class MainActivityMembersInjector {
    /**
     * Fills accountManager.
     */
    public static void injectAccountManager(MainActivity target, AccountManager value) {
        target.accountManager = value;
    }

    /**
     * Fills appToast.
     */
    public static void injectToastHelper(MainActivity target, ToastHelper value) {
        target.appToast = value;
    }

    /**
     * Like every method here, a later call overwrites the field, and null is stored as given.
     */
    public static void injectBuildingChooser(MainActivity target, BuildingChooser value) {
        target.buildingChooser = value;
    }

    /**
     * Fills checkUpdateManager with an UpdateManager.
     */
    public static void injectUpdateManager(MainActivity target, UpdateManager value) {
        target.checkUpdateManager = value;
    }

    public static void injectController(MainActivity target, MainController value) {
        target.controller = value;
    }

    /**
     * Fills locationPreference.
     */
    public static void injectLocationPreferences(MainActivity target, LocationPreferences value) {
        target.locationPreference = value;
    }

    public static void injectPrivilegeChecker(MainActivity target, PrivilegeChecker value) {
        target.privilegeChecker = value;
    }

    public static void injectServerHolder(MainActivity target, ServerHolder value) {
        target.serverHolder = value;
    }

    /**
     * Fills viewModelFactory with the DashboardViewModel factory (MainPresenter).
     */
    public static void injectPresenter(MainActivity target, DashboardViewModel.AssistedFactory value) {
        target.viewModelFactory = value;
    }
}
