/*
 * Hands out the OkHttpClient from NetworkModule.buildDefaultRetrofit, which needs no input besides
 * the module.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DefaultRetrofitFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public DefaultRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client with its own logging interceptor and 60-second timeouts.
    return proxyProvideDefaultRetrofit(module);
  }

  public static DefaultRetrofitFactory create(NetworkModule module) {
    return new DefaultRetrofitFactory(module);
  }

  public static OkHttpClient proxyProvideDefaultRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.buildDefaultRetrofit());
  }
}
