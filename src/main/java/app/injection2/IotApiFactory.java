package app.injection2;

import app.repository.ServiceManager;

import ml.c_2;
import ml.f_2;

import network.IotApi;

import sn.a_2;

/**
 * Supplies IotApi through ServiceManager.getService; IotApiLookupFactory is the findService
 * counterpart for the same type.
 */
public final class IotApiFactory implements c_2<IotApi> {
  private final NetworkModule module;

  private final a_2<ServiceManager> lookupProvider;

  public IotApiFactory(NetworkModule module, a_2<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public IotApi get() {
    return proxyProvideIotApi(module, lookupProvider.get());
  }

  public static IotApiFactory create(NetworkModule module,
      a_2<ServiceManager> lookupProvider) {
    return new IotApiFactory(module, lookupProvider);
  }

  /**
   * A fresh ServiceManager is requested from lookupProvider on every get().
   */
  public static IotApi proxyProvideIotApi(NetworkModule instance, ServiceManager serviceManager) {
    return f_2.f(instance.createIotApi(serviceManager));
  }
}
