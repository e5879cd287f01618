/*
 * Obtains a ServiceApi by passing a ServiceManager from its provider to
 * NetworkModule.createServiceApi, which calls getService with ServiceApi.class.
 */
package app.injection2;

import app.repository.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import service.ServiceApi;

import javax.inject.Provider;

public final class ServiceApiFactory implements Factory<ServiceApi> {
  private final NetworkModule module;

  private final Provider<ServiceManager> lookupProvider;

  public ServiceApiFactory(NetworkModule module, Provider<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ServiceApi get() {
    // The manager is resolved again on each call, and no service instance is cached here.
    return proxyProvideServiceApi(module, lookupProvider.get());
  }

  public static ServiceApiFactory create(NetworkModule module,
      Provider<ServiceManager> lookupProvider) {
    return new ServiceApiFactory(module, lookupProvider);
  }

  public static ServiceApi proxyProvideServiceApi(NetworkModule instance, ServiceManager serviceManager) {
    // A null from getService is turned into a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.createServiceApi(serviceManager));
  }
}
