package app.injection2;

import app.repository.ServiceManager;

import client.ClientApi;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies ClientApi through findService on ServiceManager; ClientApiFactory is the getService
 * route to the same type.
 */
public final class ClientApiLookupFactory implements c_2<ClientApi> {
  private final NetworkModule module;

  private final a_2<ServiceManager> lookupProvider;

  public ClientApiLookupFactory(NetworkModule module, a_2<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ClientApi get() {
    return proxyProvideClientApiFromLookup(module, lookupProvider.get());
  }

  public static ClientApiLookupFactory create(NetworkModule module,
      a_2<ServiceManager> lookupProvider) {
    return new ClientApiLookupFactory(module, lookupProvider);
  }

  /**
   * ServiceManager is requested again on every get(), and nothing is kept.
   */
  public static ClientApi proxyProvideClientApiFromLookup(NetworkModule instance,
      ServiceManager serviceManager) {
    return f_2.f(instance.createClientApiFromLookup(serviceManager));
  }
}
