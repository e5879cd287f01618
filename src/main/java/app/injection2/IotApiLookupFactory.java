/*
 * Obtains an IotApi through NetworkModule.createIotApiFromLookup, which calls findService on the
 * ServiceManager, whereas IotApiFactory uses getService.
 */
package app.injection2;

import app.repository.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.IotApi;

import javax.inject.Provider;

public final class IotApiLookupFactory implements Factory<IotApi> {
  private final NetworkModule module;

  private final Provider<ServiceManager> lookupProvider;

  public IotApiLookupFactory(NetworkModule module, Provider<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public IotApi get() {
    // No result is cached, so each get() performs a fresh findService lookup.
    return proxyProvideIotApiFromLookup(module, lookupProvider.get());
  }

  public static IotApiLookupFactory create(NetworkModule module,
      Provider<ServiceManager> lookupProvider) {
    return new IotApiLookupFactory(module, lookupProvider);
  }

  public static IotApi proxyProvideIotApiFromLookup(NetworkModule instance,
      ServiceManager serviceManager) {
    // If findService returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.createIotApiFromLookup(serviceManager));
  }
}
