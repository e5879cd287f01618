package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xr.z_2;

/**
 * Supplies the builder from createOkHttpBuilder, holding only DefaultInterceptor; each get()
 * returns a new builder for the caller to extend.
 */
public final class OkHttpBuilderFactory implements Factory<z_2.a_2> {
  private final NetworkModule module;

  public OkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public z_2.a_2 get() {
    return proxyProvideOkHttpBuilder(module);
  }

  public static OkHttpBuilderFactory create(NetworkModule module) {
    return new OkHttpBuilderFactory(module);
  }

  public static z_2.a_2 proxyProvideOkHttpBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpBuilder());
  }
}
