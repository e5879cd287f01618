package app.injection2;

import app.preference.AppPreferences;

import ml.c_2;
import ml.f_2;

import network.AuthInterceptor;
import network.UserAgentInterceptor;

import sn.a_2;

import xr.z_2;

/**
 * Supplies the client from NetworkModule.buildRetrofit; each get() pulls all three dependencies
 * again and builds a new client.
 */
public final class RetrofitFactory implements c_2<z_2> {
  private final NetworkModule module;

  private final a_2<AppPreferences> settingsProvider;

  /**
   * Despite their names, modelProvider supplies the AuthInterceptor and endpointProvider the
   * UserAgentInterceptor.
   */
  private final a_2<AuthInterceptor> modelProvider;

  private final a_2<UserAgentInterceptor> endpointProvider;

  public RetrofitFactory(NetworkModule module, a_2<AppPreferences> settingsProvider,
      a_2<AuthInterceptor> modelProvider,
      a_2<UserAgentInterceptor> endpointProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public z_2 get() {
    return proxyProvideRetrofit(module, settingsProvider.get(), modelProvider.get(), endpointProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      a_2<AppPreferences> settingsProvider, a_2<AuthInterceptor> modelProvider,
      a_2<UserAgentInterceptor> endpointProvider) {
    return new RetrofitFactory(module, settingsProvider, modelProvider, endpointProvider);
  }

  /**
   * Arguments must stay in buildRetrofit's order: settings, auth, then user agent.
   */
  public static z_2 proxyProvideRetrofit(NetworkModule instance, AppPreferences settings,
      AuthInterceptor authInterceptor, UserAgentInterceptor userAgentInterceptor) {
    return f_2.f(instance.buildRetrofit(settings, authInterceptor, userAgentInterceptor));
  }
}
