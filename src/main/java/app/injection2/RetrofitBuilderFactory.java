package app.injection2;

import app.preference.AppPreferences;

import ml.c_2;
import ml.f_2;

import network.AuthInterceptor;
import network.HostRewriteInterceptor;
import network.UserAgentInterceptor;

import sn.a_2;

import xr.z_2;

/**
 * Supplies an unfinished builder from buildRetrofitBuilder; each get() yields a new one, so
 * changes made by one consumer do not reach another.
 */
public final class RetrofitBuilderFactory implements c_2<z_2.a_2> {
  private final NetworkModule module;

  private final a_2<AppPreferences> settingsProvider;

  /**
   * modelProvider holds the AuthInterceptor, dataProvider the HostRewriteInterceptor, and
   * endpointProvider the UserAgentInterceptor.
   */
  private final a_2<AuthInterceptor> modelProvider;

  private final a_2<HostRewriteInterceptor> dataProvider;

  private final a_2<UserAgentInterceptor> endpointProvider;

  public RetrofitBuilderFactory(NetworkModule module, a_2<AppPreferences> settingsProvider,
      a_2<AuthInterceptor> modelProvider, a_2<HostRewriteInterceptor> dataProvider,
      a_2<UserAgentInterceptor> endpointProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public z_2.a_2 get() {
    return proxyProvideRetrofitBuilder(module, settingsProvider.get(), modelProvider.get(), dataProvider.get(), endpointProvider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      a_2<AppPreferences> settingsProvider, a_2<AuthInterceptor> modelProvider,
      a_2<HostRewriteInterceptor> dataProvider,
      a_2<UserAgentInterceptor> endpointProvider) {
    return new RetrofitBuilderFactory(module, settingsProvider, modelProvider, dataProvider, endpointProvider);
  }

  /**
   * The order is auth, then host rewrite, then user agent last, matching buildRetrofitBuilder.
   */
  public static z_2.a_2 proxyProvideRetrofitBuilder(NetworkModule instance,
      AppPreferences settings, AuthInterceptor authInterceptor,
      HostRewriteInterceptor hostRewriteInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    return f_2.f(instance.buildRetrofitBuilder(settings, authInterceptor, hostRewriteInterceptor, userAgentInterceptor));
  }
}
