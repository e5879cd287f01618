package app.injection2;

import ml.c_2;
import ml.f_2;

import network.CloudFrontCookieInterceptor;

import sn.a_2;

import xr.z_2;

/**
 * Finishes the given builder through buildRetrofitWithSettings, which passes the log and cookie
 * interceptors to it first.
 */
public final class RetrofitWithSettingsFactory implements c_2<z_2> {
  private final NetworkModule module;

  private final a_2<z_2.a_2> builderProvider;

  /**
   * settingsProvider supplies the CloudFrontCookieInterceptor, not settings.
   */
  private final a_2<CloudFrontCookieInterceptor> settingsProvider;

  public RetrofitWithSettingsFactory(NetworkModule module,
      a_2<z_2.a_2> builderProvider,
      a_2<CloudFrontCookieInterceptor> settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public z_2 get() {
    return proxyProvideRetrofitWithSettings(module, builderProvider.get(), settingsProvider.get());
  }

  public static RetrofitWithSettingsFactory create(NetworkModule module,
      a_2<z_2.a_2> builderProvider,
      a_2<CloudFrontCookieInterceptor> settingsProvider) {
    return new RetrofitWithSettingsFactory(module, builderProvider, settingsProvider);
  }

  /**
   * The builder is changed in place before it is finished.
   */
  public static z_2 proxyProvideRetrofitWithSettings(NetworkModule instance,
      z_2.a_2 builder, CloudFrontCookieInterceptor interceptor) {
    return f_2.f(instance.buildRetrofitWithSettings(builder, interceptor));
  }
}
