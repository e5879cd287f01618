package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xr.z_2;

/**
 * Supplies the client from buildDefaultRetrofit, which needs no dependencies and skips the auth
 * and user-agent chain.
 */
public final class DefaultRetrofitFactory implements Factory<z_2> {
  private final NetworkModule module;

  public DefaultRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public z_2 get() {
    return proxyProvideDefaultRetrofit(module);
  }

  public static DefaultRetrofitFactory create(NetworkModule module) {
    return new DefaultRetrofitFactory(module);
  }

  public static z_2 proxyProvideDefaultRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.buildDefaultRetrofit());
  }
}
