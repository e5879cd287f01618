package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xr.z_2;

/**
 * Finishes whatever builder builderProvider returns and adds nothing, so all interceptors and
 * values must already be on that builder.
 */
public final class RetrofitFromBuilderFactory implements Factory<z_2> {
  private final NetworkModule module;

  private final Provider<z_2.a_2> builderProvider;

  public RetrofitFromBuilderFactory(NetworkModule module,
      Provider<z_2.a_2> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public z_2 get() {
    return proxyProvideRetrofitFromBuilder(module, builderProvider.get());
  }

  public static RetrofitFromBuilderFactory create(NetworkModule module,
      Provider<z_2.a_2> builderProvider) {
    return new RetrofitFromBuilderFactory(module, builderProvider);
  }

  /**
   * Delegates to buildRetrofitFromBuilder.
   */
  public static z_2 proxyProvideRetrofitFromBuilder(NetworkModule instance,
      z_2.a_2 builder) {
    return Preconditions.checkNotNullFromProvides(instance.buildRetrofitFromBuilder(builder));
  }
}
