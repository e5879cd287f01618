/*
 * The constructor only stores providers. Each create call resolves every stored provider once and
 * passes the results, after the initial state, to the DashboardViewModel constructor.
 */
package com.ui.android.ui.main;

import android.content.Context;

import account.AccountManager;
import account.PrivilegeChecker;
import account.ToastHelper;
import app.ServerHolder;
import app.door.MainViewState;
import app.mfa.MfaMethodHolder;
import app.preference.AppPreferences;
import app.preference.LocationPreferences;
import app.repository.AppRepository;
import javax.inject.Provider;

/** Builds the DashboardViewModel of MainActivity from the component's providers. */
public final class MainPresenter implements DashboardViewModel.AssistedFactory {
    /**
     * The providers are kept rather than their values, so nothing is resolved until create is
     * called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LocationPreferences> locationPreferencesProvider;
    private final Provider<ServerHolder> serverHolderProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<MfaMethodHolder> mfaMethodHolderProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AppRepository> appRepositoryProvider;
    private final Provider<PrivilegeChecker> privilegeCheckerProvider;
    private final Provider<ToastHelper> toastHelperProvider;

    public MainPresenter(Provider<Context> contextProvider, Provider<LocationPreferences> locationPreferencesProvider,
                         Provider<ServerHolder> serverHolderProvider, Provider<AppPreferences> appPreferencesProvider,
                         Provider<MfaMethodHolder> mfaMethodHolderProvider, Provider<?> networkComponentProvider,
                         Provider<AccountManager> accountManagerProvider, Provider<AppRepository> appRepositoryProvider,
                         Provider<PrivilegeChecker> privilegeCheckerProvider, Provider<ToastHelper> toastHelperProvider) {
        // Each provider is stored as given, with no null check.
        this.contextProvider = contextProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.serverHolderProvider = serverHolderProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.mfaMethodHolderProvider = mfaMethodHolderProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.appRepositoryProvider = appRepositoryProvider;
        this.privilegeCheckerProvider = privilegeCheckerProvider;
        this.toastHelperProvider = toastHelperProvider;
    }

    /**
     * Each call builds a new view model; whether its dependencies are shared between calls depends
     * on how the providers are scoped.
     */
    @Override
    public DashboardViewModel create(MainViewState initialState) {
        // Every provider is asked for its value once per call, in the order listed.
        return new DashboardViewModel(initialState, contextProvider.get(), locationPreferencesProvider.get(),
                serverHolderProvider.get(), appPreferencesProvider.get(), mfaMethodHolderProvider.get(),
                accountManagerProvider.get(), appRepositoryProvider.get(), privilegeCheckerProvider.get(),
                toastHelperProvider.get());
    }
}
