package com.ui.access.cmpts.rtc;

import android.content.Context;

import account.ToastHelper;
import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcControllerProvider implements dagger.internal.Factory<RemoteCallManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RtcEngineFactory> storeProvider;

  private final javax.inject.Provider<AccessRepository> secureStoreProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<ToastHelper> apiClientProvider;

  private final javax.inject.Provider<ServerHolder> settingsProvider;

  public RtcControllerProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtcEngineFactory> storeProvider, javax.inject.Provider<AccessRepository> secureStoreProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<ToastHelper> apiClientProvider,
      javax.inject.Provider<ServerHolder> settingsProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.secureStoreProvider = secureStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemoteCallManager get() {
    return newInstance(contextProvider.get(), storeProvider.get(), secureStoreProvider.get(), preferencesProvider.get(), apiClientProvider.get(), settingsProvider.get());
  }

  public static RtcControllerProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtcEngineFactory> storeProvider, javax.inject.Provider<AccessRepository> secureStoreProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<ToastHelper> apiClientProvider,
      javax.inject.Provider<ServerHolder> settingsProvider) {
    return new RtcControllerProvider(contextProvider, storeProvider, secureStoreProvider, preferencesProvider, apiClientProvider, settingsProvider);
  }

  public static RemoteCallManager newInstance(Context context, RtcEngineFactory store,
      AccessRepository secureStore, AppPreferences preferences, ToastHelper apiClient,
      ServerHolder settings) {
    return new RemoteCallManager(context, store, secureStore, preferences, apiClient, settings);
  }
}
