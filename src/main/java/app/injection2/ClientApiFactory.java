/*
 * Obtains a ClientApi by passing a ServiceManager from its provider to
 * NetworkModule.createClientApi, which calls the manager's getService with ClientApi.class.
 */
package app.injection2;

import app.repository.ServiceManager;

import client.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientApiFactory implements Factory<ClientApi> {
  private final NetworkModule module;

  private final Provider<ServiceManager> lookupProvider;

  public ClientApiFactory(NetworkModule module, Provider<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ClientApi get() {
    // The ServiceManager is fetched from its provider on each call, and the module is asked again
    // each time.
    return proxyProvideClientApi(module, lookupProvider.get());
  }

  public static ClientApiFactory create(NetworkModule module,
      Provider<ServiceManager> lookupProvider) {
    return new ClientApiFactory(module, lookupProvider);
  }

  public static ClientApi proxyProvideClientApi(NetworkModule instance, ServiceManager serviceManager) {
    // A null service is turned into a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.createClientApi(serviceManager));
  }
}
