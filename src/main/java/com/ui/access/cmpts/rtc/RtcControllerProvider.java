/*
 * Dagger factory that builds a RemoteCallManager from six injected providers. Each get() pulls a
 * value from every provider and constructs a new manager, so any reuse of one instance has to come
 * from how the component binds this factory. create() builds the factory, and newInstance() builds
 * a manager directly from ready values.
 */
package com.ui.access.cmpts.rtc;

import android.content.Context;

import account.ToastHelper;
import access.repository.AccessRepository;
import app.ServerHolder;
import app.preference.AppPreferences;

public final class RtcControllerProvider implements dagger.internal.Factory<RemoteCallManager> {
  /**
   * Providers are stored unresolved, so nothing is built until get() runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RtcEngineFactory> rtcEngineFactoryProvider;

  private final javax.inject.Provider<AccessRepository> accessRepositoryProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<ToastHelper> toastHelperProvider;

  private final javax.inject.Provider<ServerHolder> serverHolderProvider;

  public RtcControllerProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtcEngineFactory> rtcEngineFactoryProvider, javax.inject.Provider<AccessRepository> accessRepositoryProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<ToastHelper> toastHelperProvider,
      javax.inject.Provider<ServerHolder> serverHolderProvider) {
    this.contextProvider = contextProvider;
    this.rtcEngineFactoryProvider = rtcEngineFactoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.toastHelperProvider = toastHelperProvider;
    this.serverHolderProvider = serverHolderProvider;
  }

  @Override
  public RemoteCallManager get() {
    // Arguments are resolved left to right in constructor order. If a provider throws, the build
    // stops before any manager is created.
    return newInstance(contextProvider.get(), rtcEngineFactoryProvider.get(), accessRepositoryProvider.get(), preferencesProvider.get(), toastHelperProvider.get(), serverHolderProvider.get());
  }

  /**
   * Static equivalent of the constructor; the parameter order is the same.
   */
  public static RtcControllerProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtcEngineFactory> rtcEngineFactoryProvider, javax.inject.Provider<AccessRepository> accessRepositoryProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<ToastHelper> toastHelperProvider,
      javax.inject.Provider<ServerHolder> serverHolderProvider) {
    return new RtcControllerProvider(contextProvider, rtcEngineFactoryProvider, accessRepositoryProvider, preferencesProvider, toastHelperProvider, serverHolderProvider);
  }

  /**
   * Builds the manager from values the caller already has, bypassing the providers. The argument
   * order must match the RemoteCallManager constructor.
   */
  public static RemoteCallManager newInstance(Context context, RtcEngineFactory rtcEngineFactory,
      AccessRepository accessRepository, AppPreferences preferences, ToastHelper toastHelper,
      ServerHolder serverHolder) {
    return new RemoteCallManager(context, rtcEngineFactory, accessRepository, preferences, toastHelper, serverHolder);
  }
}
