package app.injection2;

import app.repository.ServiceManager;

import ml.c_2;
import ml.f_2;

import service.ServiceApi;

import sn.a_2;

/**
 * Supplies ServiceApi through getService on each get(); unlike IotApi and ClientApi, it has no
 * findService variant in NetworkModule.
 */
public final class ServiceApiFactory implements c_2<ServiceApi> {
  private final NetworkModule module;

  private final a_2<ServiceManager> lookupProvider;

  public ServiceApiFactory(NetworkModule module, a_2<ServiceManager> lookupProvider) {
    this.module = module;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ServiceApi get() {
    return proxyProvideServiceApi(module, lookupProvider.get());
  }

  public static ServiceApiFactory create(NetworkModule module,
      a_2<ServiceManager> lookupProvider) {
    return new ServiceApiFactory(module, lookupProvider);
  }

  public static ServiceApi proxyProvideServiceApi(NetworkModule instance, ServiceManager serviceManager) {
    return f_2.f(instance.createServiceApi(serviceManager));
  }
}
