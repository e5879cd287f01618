package account;

import com.google.gson.Gson;

import db.ErrorMessageDao;

import app.preference.AppPreferences;

import device.DeviceService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A Dagger factory for ErrorCodeUtils, which has a no-argument constructor. All five dependencies
 * (Retrofit, Gson, ErrorMessageDao, AppPreferences and DeviceService) are set as fields through
 * ServiceMembersInjector. Each get() call queries every provider again and returns a new instance.
 */
public final class ServiceFactory implements Factory<ErrorCodeUtils> {
  private final Provider<Retrofit> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageDao> cacheProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<DeviceService> trackerProvider;

  public ServiceFactory(
      Provider<Retrofit> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageDao> cacheProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<DeviceService> trackerProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ServiceFactory create(
      Provider<Retrofit> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageDao> cacheProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<DeviceService> trackerProvider) {
    return new ServiceFactory(clientProvider, gsonProvider, cacheProvider, sessionProvider, trackerProvider);
  }

  /**
   * Returns an object with all five injected fields still unset.
   */
  public static ErrorCodeUtils newInstance() {
    return new ErrorCodeUtils();
  }

  @Override
  public ErrorCodeUtils get() {
    // The instance is usable only after all five inject calls in get() have run.
    ErrorCodeUtils instance = newInstance();
    ServiceMembersInjector.injectClient(instance, clientProvider.get());
    ServiceMembersInjector.injectGson(instance, gsonProvider.get());
    ServiceMembersInjector.injectCache(instance, cacheProvider.get());
    ServiceMembersInjector.injectSession(instance, sessionProvider.get());
    ServiceMembersInjector.injectTracker(instance, trackerProvider.get());
    return instance;
  }
}
