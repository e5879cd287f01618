/*
 * Finishes an OkHttpClient.Builder from its provider by passing it, together with a
 * CloudFrontCookieInterceptor, to NetworkModule.buildRetrofitWithSettings. That method resets
 * 60-second timeouts, appends a log interceptor and the cookie interceptor, and then builds the
 * client.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.CloudFrontCookieInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitWithSettingsFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Supplies the CloudFrontCookieInterceptor, which ends up as the last application interceptor.
   */
  private final Provider<CloudFrontCookieInterceptor> settingsProvider;

  public RetrofitWithSettingsFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<CloudFrontCookieInterceptor> settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder obtained here is changed in place. If its provider handed back the same builder
    // twice, each call would append another pair of interceptors to it.
    return proxyProvideRetrofitWithSettings(module, builderProvider.get(), settingsProvider.get());
  }

  public static RetrofitWithSettingsFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<CloudFrontCookieInterceptor> settingsProvider) {
    return new RetrofitWithSettingsFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient proxyProvideRetrofitWithSettings(NetworkModule instance,
      OkHttpClient.Builder builder, CloudFrontCookieInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofitWithSettings(builder, interceptor));
  }
}
