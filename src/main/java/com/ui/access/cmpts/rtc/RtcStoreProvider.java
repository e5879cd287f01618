package com.ui.access.cmpts.rtc;

import android.content.Context;

import com.google.gson.Gson;

import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcStoreProvider implements ml.c_2<RtcEngineFactory> {
  private final sn.a_2<Context> contextProvider;

  private final sn.a_2<Gson> gsonProvider;

  private final sn.a_2<ServerHolder> settingsProvider;

  private final sn.a_2<AppPreferences> preferencesProvider;

  private final sn.a_2<AccessRepository> secureStoreProvider;

  public RtcStoreProvider(sn.a_2<Context> contextProvider, sn.a_2<Gson> gsonProvider,
      sn.a_2<ServerHolder> settingsProvider, sn.a_2<AppPreferences> preferencesProvider,
      sn.a_2<AccessRepository> secureStoreProvider) {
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

  public static RtcStoreProvider create(sn.a_2<Context> contextProvider,
      sn.a_2<Gson> gsonProvider, sn.a_2<ServerHolder> settingsProvider,
      sn.a_2<AppPreferences> preferencesProvider,
      sn.a_2<AccessRepository> secureStoreProvider) {
    return new RtcStoreProvider(contextProvider, gsonProvider, settingsProvider, preferencesProvider, secureStoreProvider);
  }

  public static RtcEngineFactory newInstance(Context context, Gson gson, ServerHolder settings,
      AppPreferences preferences, AccessRepository secureStore) {
    return new RtcEngineFactory(context, gson, settings, preferences, secureStore);
  }
}
