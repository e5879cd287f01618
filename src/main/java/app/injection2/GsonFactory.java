package app.injection2;

import com.google.gson.Gson;

import ml.c_2;
import ml.f_2;

/**
 * Supplies a Gson from createGson; each get() yields a new instance with default settings.
 */
public final class GsonFactory implements c_2<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson proxyProvideGson(NetworkModule instance) {
    return f_2.f(instance.createGson());
  }
}
