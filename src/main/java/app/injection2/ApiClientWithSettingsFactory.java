package app.injection2;

import app.preference.LocationPreferences;

import com.google.gson.Gson;

import ml.c_2;
import ml.f_2;

import network.ServerConfig;

import sn.a_2;

import xr.z_2;

/**
 * Supplies the API client from createApiClientWithSettings, whose base comes from
 * config.getUrl(true); unlike ApiClientFactory, nothing is written to preferences.
 */
public final class ApiClientWithSettingsFactory implements c_2<mu.z_2> {
  private final NetworkModule module;

  private final a_2<Gson> gsonProvider;

  private final a_2<z_2> retrofitProvider;

  private final a_2<ServerConfig> configProvider;

  /**
   * LocationPreferences is fetched and passed through on each get().
   */
  private final a_2<LocationPreferences> settingsProvider;

  public ApiClientWithSettingsFactory(NetworkModule module, a_2<Gson> gsonProvider,
      a_2<z_2> retrofitProvider, a_2<ServerConfig> configProvider,
      a_2<LocationPreferences> settingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public mu.z_2 get() {
    return proxyProvideApiClientWithSettings(module, gsonProvider.get(), retrofitProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ApiClientWithSettingsFactory create(NetworkModule module,
      a_2<Gson> gsonProvider, a_2<z_2> retrofitProvider,
      a_2<ServerConfig> configProvider, a_2<LocationPreferences> settingsProvider) {
    return new ApiClientWithSettingsFactory(module, gsonProvider, retrofitProvider, configProvider, settingsProvider);
  }

  /**
   * The order is gson, client, config, settings; ApiClientFactory puts settings before config.
   */
  public static mu.z_2 proxyProvideApiClientWithSettings(NetworkModule instance, Gson gson,
      z_2 httpClient, ServerConfig config, LocationPreferences settings) {
    return f_2.f(instance.createApiClientWithSettings(gson, httpClient, config, settings));
  }
}
