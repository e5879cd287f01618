package app.injection2;

import app.preference.AppPreferences;

import com.google.gson.Gson;

import ml.c_2;
import ml.f_2;

import network.ServerConfig;

import sn.a_2;

import xr.z_2;

/**
 * Supplies the API client from createApiClient, which also stores the host in AppPreferences, so
 * every get() repeats that write.
 */
public final class ApiClientFactory implements c_2<mu.z_2> {
  private final NetworkModule module;

  private final a_2<Gson> gsonProvider;

  /**
   * retrofitProvider supplies the HTTP client the API client is built on.
   */
  private final a_2<z_2> retrofitProvider;

  private final a_2<AppPreferences> settingsProvider;

  private final a_2<ServerConfig> configProvider;

  public ApiClientFactory(NetworkModule module, a_2<Gson> gsonProvider,
      a_2<z_2> retrofitProvider, a_2<AppPreferences> settingsProvider,
      a_2<ServerConfig> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public mu.z_2 get() {
    return proxyProvideApiClient(module, gsonProvider.get(), retrofitProvider.get(), settingsProvider.get(), configProvider.get());
  }

  public static ApiClientFactory create(NetworkModule module, a_2<Gson> gsonProvider,
      a_2<z_2> retrofitProvider, a_2<AppPreferences> settingsProvider,
      a_2<ServerConfig> configProvider) {
    return new ApiClientFactory(module, gsonProvider, retrofitProvider, settingsProvider, configProvider);
  }

  /**
   * The order is gson, client, settings, config; ApiClientWithSettingsFactory puts config before
   * settings.
   */
  public static mu.z_2 proxyProvideApiClient(NetworkModule instance, Gson gson,
      z_2 httpClient, AppPreferences settings, ServerConfig config) {
    return f_2.f(instance.createApiClient(gson, httpClient, settings, config));
  }
}
