/*
 * Supplies a Retrofit by taking a Gson, an OkHttpClient, AppPreferences and a ServerConfig from
 * their providers and passing them to NetworkModule.createApiClient. This class caches nothing, so
 * each get() call resolves all four providers again and builds a new Retrofit.
 */
package app.injection2;

import app.preference.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.ServerConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the OkHttpClient that becomes the Retrofit's HTTP client.
   */
  private final Provider<OkHttpClient> retrofitProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<ServerConfig> configProvider;

  public ApiClientFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> retrofitProvider, Provider<AppPreferences> settingsProvider,
      Provider<ServerConfig> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Providers are resolved in argument order before the module runs. The AppPreferences instance
    // passed in is written to, because createApiClient stores the host there.
    return proxyProvideApiClient(module, gsonProvider.get(), retrofitProvider.get(), settingsProvider.get(), configProvider.get());
  }

  public static ApiClientFactory create(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> retrofitProvider, Provider<AppPreferences> settingsProvider,
      Provider<ServerConfig> configProvider) {
    return new ApiClientFactory(module, gsonProvider, retrofitProvider, settingsProvider, configProvider);
  }

  public static retrofit2.Retrofit proxyProvideApiClient(NetworkModule instance, Gson gson,
      OkHttpClient httpClient, AppPreferences settings, ServerConfig config) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.createApiClient(gson, httpClient, settings, config));
  }
}
