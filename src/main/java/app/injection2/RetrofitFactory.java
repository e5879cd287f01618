/*
 * Supplies a finished OkHttpClient from NetworkModule.buildRetrofit, combining AppPreferences with
 * the auth and user-agent interceptors taken from providers on each get(). Unlike
 * RetrofitBuilderFactory, it has no host rewrite step. The client also gets a TLS context built on
 * the platform's default trust store.
 */
package app.injection2;

import app.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.AuthInterceptor;
import network.UserAgentInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * buildRetrofit reads these preferences only to decide whether Stetho is attached.
   */
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AuthInterceptor> modelProvider;

  private final Provider<UserAgentInterceptor> endpointProvider;

  public RetrofitFactory(NetworkModule module, Provider<AppPreferences> settingsProvider,
      Provider<AuthInterceptor> modelProvider,
      Provider<UserAgentInterceptor> endpointProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call yields a new client with its own interceptor list and connection pool.
    return proxyProvideRetrofit(module, settingsProvider.get(), modelProvider.get(), endpointProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<AppPreferences> settingsProvider, Provider<AuthInterceptor> modelProvider,
      Provider<UserAgentInterceptor> endpointProvider) {
    return new RetrofitFactory(module, settingsProvider, modelProvider, endpointProvider);
  }

  public static OkHttpClient proxyProvideRetrofit(NetworkModule instance, AppPreferences settings,
      AuthInterceptor authInterceptor, UserAgentInterceptor userAgentInterceptor) {
    // A null client becomes a NullPointerException here, while TLS setup failures are caught
    // inside buildRetrofit and never reach this point.
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofit(settings, authInterceptor, userAgentInterceptor));
  }
}
