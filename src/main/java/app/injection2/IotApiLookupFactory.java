package app.injection2;

import app.repository.ServiceManager;

import ml.c_2;
import ml.f_2;

import network.IotApi;

import sn.a_2;

/**
 * Supplies IotApi through ServiceManager.findService, unlike IotApiFactory, which uses getService;
 * both bind the same type.
 */
public final class IotApiLookupFactory implements c_2<IotApi> {
  private final NetworkModule module;

  private final a_2<ServiceManager> lookupProvider;

  public IotApiLookupFactory(NetworkModule module, a_2<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public IotApi get() {
    return proxyProvideIotApiFromLookup(module, lookupProvider.get());
  }

  public static IotApiLookupFactory create(NetworkModule module,
      a_2<ServiceManager> lookupProvider) {
    return new IotApiLookupFactory(module, lookupProvider);
  }

  /**
   * Delegates to createIotApiFromLookup with a ServiceManager fetched on each get().
   */
  public static IotApi proxyProvideIotApiFromLookup(NetworkModule instance,
      ServiceManager serviceManager) {
    return f_2.f(instance.createIotApiFromLookup(serviceManager));
  }
}
