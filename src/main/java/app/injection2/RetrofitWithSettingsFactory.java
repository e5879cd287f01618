package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.CloudFrontCookieInterceptor;

import javax.inject.Provider;

import xr.z_2;

/**
 * Finishes the given builder through buildRetrofitWithSettings, which passes the log and cookie
 * interceptors to it first.
 */
public final class RetrofitWithSettingsFactory implements Factory<z_2> {
  private final NetworkModule module;

  private final Provider<z_2.a_2> builderProvider;

  /**
   * settingsProvider supplies the CloudFrontCookieInterceptor, not settings.
   */
  private final Provider<CloudFrontCookieInterceptor> settingsProvider;

  public RetrofitWithSettingsFactory(NetworkModule module,
      Provider<z_2.a_2> builderProvider,
      Provider<CloudFrontCookieInterceptor> settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public z_2 get() {
    return proxyProvideRetrofitWithSettings(module, builderProvider.get(), settingsProvider.get());
  }

  public static RetrofitWithSettingsFactory create(NetworkModule module,
      Provider<z_2.a_2> builderProvider,
      Provider<CloudFrontCookieInterceptor> settingsProvider) {
    return new RetrofitWithSettingsFactory(module, builderProvider, settingsProvider);
  }

  /**
   * The builder is changed in place before it is finished.
   */
  public static z_2 proxyProvideRetrofitWithSettings(NetworkModule instance,
      z_2.a_2 builder, CloudFrontCookieInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofitWithSettings(builder, interceptor));
  }
}
