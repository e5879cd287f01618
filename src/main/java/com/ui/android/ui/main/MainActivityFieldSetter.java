package com.ui.android.ui.main;

import app.ServerHolder;

import account.AccountManager;

import com.privovio.basebusiness.cmpt.location.BuildingChooser;

import account.PrivilegeChecker;
import account.ToastHelper;

import update.UpdateManager;

import app.preference.LocationPreferences;

// Assigns injected dependencies to the fields of MainActivity
public final class MainActivityFieldSetter {
    /**
     * Setter names do not match what they assign: this one fills accountManager. When wiring, go
     * by the assignment, not the name.
     */
    public static void setDashboardHelper(MainActivity target, AccountManager value) {
        target.accountManager = value;
    }

    /**
     * Fills appToast.
     */
    public static void setNavState(MainActivity target, ToastHelper value) {
        target.appToast = value;
    }

    public static void setBuildingChooser(MainActivity target, BuildingChooser value) {
        target.buildingChooser = value;
    }

    /**
     * Fills checkUpdateManager with an UpdateManager.
     */
    public static void setLocationState(MainActivity target, UpdateManager value) {
        target.checkUpdateManager = value;
    }

    public static void setController(MainActivity target, MainController value) {
        target.controller = value;
    }

    /**
     * Fills locationPreference.
     */
    public static void setPolicyHelper(MainActivity target, LocationPreferences value) {
        target.locationPreference = value;
    }

    public static void setDialogHelper(MainActivity target, PrivilegeChecker value) {
        target.privilegeChecker = value;
    }

    public static void setNoticeHelper(MainActivity target, ServerHolder value) {
        target.serverHolder = value;
    }

    /**
     * Fills viewModelFactory with the DashboardViewModel factory.
     */
    public static void setLoadingHelper(MainActivity target, DashboardViewModel.AssistedFactory value) {
        target.viewModelFactory = value;
    }
}
