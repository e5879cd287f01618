package app.injection2;

import app.repository.ServiceManager;

import client.ClientApi;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies ClientApi via getService on ServiceManager; ClientApiLookupFactory provides the same
 * type through findService instead.
 */
public final class ClientApiFactory implements c_2<ClientApi> {
  private final NetworkModule module;

  private final a_2<ServiceManager> lookupProvider;

  public ClientApiFactory(NetworkModule module, a_2<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ClientApi get() {
    return proxyProvideClientApi(module, lookupProvider.get());
  }

  public static ClientApiFactory create(NetworkModule module,
      a_2<ServiceManager> lookupProvider) {
    return new ClientApiFactory(module, lookupProvider);
  }

  /**
   * This is static so the module call can be made without a factory instance.
   */
  public static ClientApi proxyProvideClientApi(NetworkModule instance, ServiceManager serviceManager) {
    return f_2.f(instance.createClientApi(serviceManager));
  }
}
