/*
 * Dagger factory that builds a RtcEngineFactory from a context, a Gson, a ServerHolder, app
 * preferences and the access repository. Each get() resolves all five providers and creates a new
 * object, so reusing one instance depends on the component's binding. The same RtcEngineFactory
 * type is also a dependency of RtcControllerProvider.
 */
package com.ui.access.cmpts.rtc;

import android.content.Context;

import com.google.gson.Gson;

import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcStoreProvider implements dagger.internal.Factory<RtcEngineFactory> {
  /**
   * Held as providers rather than values, so each dependency is fetched lazily when get() is
   * called.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<ServerHolder> serverHolderProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<AccessRepository> accessRepositoryProvider;

  public RtcStoreProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ServerHolder> serverHolderProvider, javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AccessRepository> accessRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.serverHolderProvider = serverHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
  }

  @Override
  public RtcEngineFactory get() {
    // Providers are resolved in constructor order. A provider that throws stops the build before
    // any RtcEngineFactory is created.
    return newInstance(contextProvider.get(), gsonProvider.get(), serverHolderProvider.get(), preferencesProvider.get(), accessRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static RtcStoreProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ServerHolder> serverHolderProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AccessRepository> accessRepositoryProvider) {
    return new RtcStoreProvider(contextProvider, gsonProvider, serverHolderProvider, preferencesProvider, accessRepositoryProvider);
  }

  /**
   * Builds directly from values the caller already has, bypassing the providers. The order
   * (context, gson, serverHolder, preferences, accessRepository) must match the RtcEngineFactory
   * constructor.
   */
  public static RtcEngineFactory newInstance(Context context, Gson gson, ServerHolder serverHolder,
      AppPreferences preferences, AccessRepository accessRepository) {
    return new RtcEngineFactory(context, gson, serverHolder, preferences, accessRepository);
  }
}
