/*
 * Obtains a ClientApi through NetworkModule.createClientApiFromLookup, which calls findService on
 * the ServiceManager, whereas ClientApiFactory goes through getService.
 */
package app.injection2;

import app.repository.ServiceManager;

import client.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientApiLookupFactory implements Factory<ClientApi> {
  private final NetworkModule module;

  private final Provider<ServiceManager> lookupProvider;

  public ClientApiLookupFactory(NetworkModule module, Provider<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ClientApi get() {
    // Nothing is kept between calls, so each get() reaches findService again with a freshly
    // provided manager.
    return proxyProvideClientApiFromLookup(module, lookupProvider.get());
  }

  public static ClientApiLookupFactory create(NetworkModule module,
      Provider<ServiceManager> lookupProvider) {
    return new ClientApiLookupFactory(module, lookupProvider);
  }

  public static ClientApi proxyProvideClientApiFromLookup(NetworkModule instance,
      ServiceManager serviceManager) {
    // If findService yields null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting null reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.createClientApiFromLookup(serviceManager));
  }
}
