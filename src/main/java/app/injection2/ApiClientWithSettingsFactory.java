/*
 * Supplies a Retrofit built by NetworkModule.createApiClientWithSettings from a Gson, an
 * OkHttpClient, a ServerConfig and LocationPreferences, each taken from its provider on every
 * get() call. Unlike ApiClientFactory, it takes LocationPreferences rather than AppPreferences.
 * The base URL comes from the config's getUrl(true) rather than getHost().
 */
package app.injection2;

import app.preference.LocationPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.ServerConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientWithSettingsFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> retrofitProvider;

  private final Provider<ServerConfig> configProvider;

  /**
   * Forwarded as the last argument to the module. Argument order differs from ApiClientFactory:
   * here the config comes before the settings.
   */
  private final Provider<LocationPreferences> settingsProvider;

  public ApiClientWithSettingsFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> retrofitProvider, Provider<ServerConfig> configProvider,
      Provider<LocationPreferences> settingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // A new Retrofit is built on each call, and no instance is kept between calls.
    return proxyProvideApiClientWithSettings(module, gsonProvider.get(), retrofitProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ApiClientWithSettingsFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> retrofitProvider,
      Provider<ServerConfig> configProvider, Provider<LocationPreferences> settingsProvider) {
    return new ApiClientWithSettingsFactory(module, gsonProvider, retrofitProvider, configProvider, settingsProvider);
  }

  public static retrofit2.Retrofit proxyProvideApiClientWithSettings(NetworkModule instance, Gson gson,
      OkHttpClient httpClient, ServerConfig config, LocationPreferences settings) {
    // A null from the module becomes a NullPointerException here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.createApiClientWithSettings(gson, httpClient, config, settings));
  }
}
