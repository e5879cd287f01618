package app.injection2;

import ml.c_2;
import ml.f_2;

import sn.a_2;

import xr.z_2;

/**
 * Finishes whatever builder builderProvider returns and adds nothing, so all interceptors and
 * values must already be on that builder.
 */
public final class RetrofitFromBuilderFactory implements c_2<z_2> {
  private final NetworkModule module;

  private final a_2<z_2.a_2> builderProvider;

  public RetrofitFromBuilderFactory(NetworkModule module,
      a_2<z_2.a_2> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public z_2 get() {
    return proxyProvideRetrofitFromBuilder(module, builderProvider.get());
  }

  public static RetrofitFromBuilderFactory create(NetworkModule module,
      a_2<z_2.a_2> builderProvider) {
    return new RetrofitFromBuilderFactory(module, builderProvider);
  }

  /**
   * Delegates to buildRetrofitFromBuilder.
   */
  public static z_2 proxyProvideRetrofitFromBuilder(NetworkModule instance,
      z_2.a_2 builder) {
    return f_2.f(instance.buildRetrofitFromBuilder(builder));
  }
}
