package account;

import com.google.gson.Gson;

import db.ErrorMessageDao;

import app.preference.AppPreferences;

import device.DeviceService;

import ml.c_2;

import sn.a_2;

import api.ApiClient;

/**
 * Builds a new ErrorCodeUtils on every get(); no instance is cached.
 */
public final class ServiceFactory implements c_2<ErrorCodeUtils> {
  private final a_2<ApiClient> clientProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<ErrorMessageDao> cacheProvider;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<DeviceService> trackerProvider;

  public ServiceFactory(
      a_2<ApiClient> clientProvider,
      a_2<Gson> gsonProvider,
      a_2<ErrorMessageDao> cacheProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<DeviceService> trackerProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ServiceFactory create(
      a_2<ApiClient> clientProvider,
      a_2<Gson> gsonProvider,
      a_2<ErrorMessageDao> cacheProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<DeviceService> trackerProvider) {
    return new ServiceFactory(clientProvider, gsonProvider, cacheProvider, sessionProvider, trackerProvider);
  }

  public static ErrorCodeUtils newInstance() {
    return new ErrorCodeUtils();
  }

  @Override
  public ErrorCodeUtils get() {
    // Fields are injected only after the no-arg constructor returns, so all five are still unset
    // while it runs.
    ErrorCodeUtils instance = newInstance();
    // Each provider is queried exactly once per get(), in this order.
    ServiceMembersInjector.injectClient(instance, clientProvider.get());
    ServiceMembersInjector.injectGson(instance, gsonProvider.get());
    ServiceMembersInjector.injectCache(instance, cacheProvider.get());
    ServiceMembersInjector.injectSession(instance, sessionProvider.get());
    ServiceMembersInjector.injectTracker(instance, trackerProvider.get());
    return instance;
  }
}
