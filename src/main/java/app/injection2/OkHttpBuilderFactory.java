/*
 * Hands out the base OkHttpClient.Builder from NetworkModule.createOkHttpBuilder, which holds only
 * DefaultInterceptor.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public OkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // A new builder is returned on each call, so additions made by one caller never appear in
    // another caller's builder.
    return proxyProvideOkHttpBuilder(module);
  }

  public static OkHttpBuilderFactory create(NetworkModule module) {
    return new OkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpBuilder());
  }
}
