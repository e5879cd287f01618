/*
 * Supplies a Gson from NetworkModule.createGson, which uses default GsonBuilder settings with no
 * registered type adapters or naming policy.
 */
package app.injection2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A new Gson is built on each call.
    return proxyProvideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson proxyProvideGson(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createGson());
  }
}
