package com.ui.access.cmpts.rtc;

import android.content.Context;

import account.ToastHelper;
import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcControllerProvider implements ml.c_2<RemoteCallManager> {
  private final sn.a_2<Context> contextProvider;

  private final sn.a_2<RtcEngineFactory> storeProvider;

  private final sn.a_2<AccessRepository> secureStoreProvider;

  private final sn.a_2<AppPreferences> preferencesProvider;

  private final sn.a_2<ToastHelper> apiClientProvider;

  private final sn.a_2<ServerHolder> settingsProvider;

  public RtcControllerProvider(sn.a_2<Context> contextProvider,
      sn.a_2<RtcEngineFactory> storeProvider, sn.a_2<AccessRepository> secureStoreProvider,
      sn.a_2<AppPreferences> preferencesProvider, sn.a_2<ToastHelper> apiClientProvider,
      sn.a_2<ServerHolder> settingsProvider) {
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

  public static RtcControllerProvider create(sn.a_2<Context> contextProvider,
      sn.a_2<RtcEngineFactory> storeProvider, sn.a_2<AccessRepository> secureStoreProvider,
      sn.a_2<AppPreferences> preferencesProvider, sn.a_2<ToastHelper> apiClientProvider,
      sn.a_2<ServerHolder> settingsProvider) {
    return new RtcControllerProvider(contextProvider, storeProvider, secureStoreProvider, preferencesProvider, apiClientProvider, settingsProvider);
  }

  public static RemoteCallManager newInstance(Context context, RtcEngineFactory store,
      AccessRepository secureStore, AppPreferences preferences, ToastHelper apiClient,
      ServerHolder settings) {
    return new RemoteCallManager(context, store, secureStore, preferences, apiClient, settings);
  }
}
