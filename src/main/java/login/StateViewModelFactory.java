/*
 * Builds a LoginViewModel for a given LoginState and pulls every other constructor argument from
 * injected providers at the moment of creation. create is the ViewModelFactory entry point and
 * just delegates to createViewModel, so each call asks all ten providers for a value. Whether
 * those values are new or shared depends on how the providers are bound.
 */
package login;

import android.content.Context;

import account.ToastHelper;
import app.ServerHolder;
import app.preference.AppPreferences;

import account.AccountManager;

import com.google.gson.Gson;

import device.DeviceService;
import device.TrueTimeClock;

import network.ApiHelper;

import repository.LoginRepository;

import javax.inject.Provider;

import zj.ViewModelFactory;

public final class StateViewModelFactory implements ViewModelFactory<LoginViewModel, LoginState> {
    private final Provider<ApiHelper> analyticsProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LoginRepository> dataSourceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DeviceService> networkProvider;
    private final Provider<AccountManager> repositoryProvider;
    private final Provider<ServerHolder> stateProvider;
    private final Provider<TrueTimeClock> serviceProvider;
    private final Provider<ToastHelper> userProvider;

    /**
     * Each provider is stored in the field declared with its type, e.g. the ApiHelper provider in
     * analyticsProvider and the TrueTimeClock provider in serviceProvider.
     */
    public StateViewModelFactory(Provider<Context> provider, Provider<AccountManager> repositoryProvider, Provider<LoginRepository> dataSourceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<DeviceService> networkProvider, Provider<ApiHelper> analyticsProvider, Provider<ServerHolder> stateProvider, Provider<Gson> gsonProvider, Provider<ToastHelper> userProvider, Provider<TrueTimeClock> serviceProvider) {
        this.contextProvider = provider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.stateProvider = stateProvider;
        this.gsonProvider = gsonProvider;
        this.userProvider = userProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override // zj.ViewModelFactory
    public LoginViewModel create(LoginState state) {
        return createViewModel(state);
    }

    public LoginViewModel createViewModel(LoginState state) {
        // The argument order has to match the LoginViewModel constructor: context, state,
        // AccountManager, LoginRepository, AppPreferences, DeviceService, ApiHelper, ServerHolder,
        // Gson, ToastHelper, TrueTimeClock.
        return new LoginViewModel(this.contextProvider.get(), state, this.repositoryProvider.get(), this.dataSourceProvider.get(), this.appPreferencesProvider.get(), this.networkProvider.get(), this.analyticsProvider.get(), this.stateProvider.get(), this.gsonProvider.get(), this.userProvider.get(), this.serviceProvider.get());
    }
}
