/*
 * Supplies an unbuilt OkHttpClient.Builder from NetworkModule.buildRetrofitBuilder. The builder
 * carries DefaultInterceptor, Stetho when enabled, the host rewrite, user agent, auth and logging
 * interceptors, and 60-second timeouts. Preferences and the three interceptors come from providers
 * on each get(). The builder can then be finished by buildRetrofitWithSettings or
 * buildRetrofitFromBuilder.
 */
package app.injection2;

import app.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.AuthInterceptor;
import network.HostRewriteInterceptor;
import network.UserAgentInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<AppPreferences> settingsProvider;

  /**
   * Provides the AuthInterceptor, passed to the module as its second argument.
   */
  private final Provider<AuthInterceptor> modelProvider;

  /**
   * Provides the HostRewriteInterceptor, which is placed before user agent and auth in the chain.
   */
  private final Provider<HostRewriteInterceptor> dataProvider;

  /**
   * Provides the UserAgentInterceptor, which runs just before auth.
   */
  private final Provider<UserAgentInterceptor> endpointProvider;

  public RetrofitBuilderFactory(NetworkModule module, Provider<AppPreferences> settingsProvider,
      Provider<AuthInterceptor> modelProvider, Provider<HostRewriteInterceptor> dataProvider,
      Provider<UserAgentInterceptor> endpointProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // A new builder comes back on each call. Builders are mutable, so this keeps one consumer's
    // added interceptors out of another consumer's client.
    return proxyProvideRetrofitBuilder(module, settingsProvider.get(), modelProvider.get(), dataProvider.get(), endpointProvider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      Provider<AppPreferences> settingsProvider, Provider<AuthInterceptor> modelProvider,
      Provider<HostRewriteInterceptor> dataProvider,
      Provider<UserAgentInterceptor> endpointProvider) {
    return new RetrofitBuilderFactory(module, settingsProvider, modelProvider, dataProvider, endpointProvider);
  }

  public static OkHttpClient.Builder proxyProvideRetrofitBuilder(NetworkModule instance,
      AppPreferences settings, AuthInterceptor authInterceptor,
      HostRewriteInterceptor hostRewriteInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    // The argument order (settings, auth, host rewrite, user agent) follows buildRetrofitBuilder's
    // parameters. The three interceptor types are distinct, so a swapped pair would not compile.
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofitBuilder(settings, authInterceptor, hostRewriteInterceptor, userAgentInterceptor));
  }
}
