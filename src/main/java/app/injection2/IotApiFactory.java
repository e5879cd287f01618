/*
 * Obtains an IotApi by passing a ServiceManager from its provider to NetworkModule.createIotApi,
 * which calls getService with IotApi.class.
 */
package app.injection2;

import app.repository.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.IotApi;

import javax.inject.Provider;

public final class IotApiFactory implements Factory<IotApi> {
  private final NetworkModule module;

  private final Provider<ServiceManager> lookupProvider;

  public IotApiFactory(NetworkModule module, Provider<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public IotApi get() {
    // The manager is fetched again on each call, and the module is asked again each time.
    return proxyProvideIotApi(module, lookupProvider.get());
  }

  public static IotApiFactory create(NetworkModule module,
      Provider<ServiceManager> lookupProvider) {
    return new IotApiFactory(module, lookupProvider);
  }

  public static IotApi proxyProvideIotApi(NetworkModule instance, ServiceManager serviceManager) {
    // A null service becomes a NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.createIotApi(serviceManager));
  }
}
