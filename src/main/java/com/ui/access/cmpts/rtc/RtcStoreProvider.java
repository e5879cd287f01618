package com.ui.access.cmpts.rtc;

import android.content.Context;

import com.google.gson.Gson;

import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcStoreProvider implements dagger.internal.Factory<RtcEngineFactory> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<ServerHolder> settingsProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<AccessRepository> secureStoreProvider;

  public RtcStoreProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ServerHolder> settingsProvider, javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AccessRepository> secureStoreProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.secureStoreProvider = secureStoreProvider;
  }

  @Override
  public RtcEngineFactory get() {
    return newInstance(contextProvider.get(), gsonProvider.get(), settingsProvider.get(), preferencesProvider.get(), secureStoreProvider.get());
  }

  public static RtcStoreProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ServerHolder> settingsProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AccessRepository> secureStoreProvider) {
    return new RtcStoreProvider(contextProvider, gsonProvider, settingsProvider, preferencesProvider, secureStoreProvider);
  }

  public static RtcEngineFactory newInstance(Context context, Gson gson, ServerHolder settings,
      AppPreferences preferences, AccessRepository secureStore) {
    return new RtcEngineFactory(context, gson, settings, preferences, secureStore);
  }
}
