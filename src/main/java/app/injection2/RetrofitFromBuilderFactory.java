/*
 * Turns an OkHttpClient.Builder from its provider into a client through
 * NetworkModule.buildRetrofitFromBuilder, which calls build() without adding anything.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitFromBuilderFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Nothing is added on this path, so the injected builder alone decides the client's interceptors
   * and timeouts.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public RetrofitFromBuilderFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder provider is resolved on each call. The client copies the builder's state, so
    // changing that builder afterwards does not alter the client.
    return proxyProvideRetrofitFromBuilder(module, builderProvider.get());
  }

  public static RetrofitFromBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new RetrofitFromBuilderFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideRetrofitFromBuilder(NetworkModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofitFromBuilder(builder));
  }
}
