package account;

import com.google.gson.Gson;

import app.preference.LocationPreferences;

import account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Dagger factory for PrivilegeChecker. The AccountManager is passed to the constructor, and then
 * Gson and LocationPreferences are written into fields through RepositoryMembersInjector. Each
 * get() call queries all three providers again and returns a new instance.
 */
public final class RepositoryFactory implements Factory<PrivilegeChecker> {
  private final Provider<AccountManager> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocationPreferences> stateProvider;

  public RepositoryFactory(
      Provider<AccountManager> configProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationPreferences> stateProvider) {
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.stateProvider = stateProvider;
  }

  public static RepositoryFactory create(
      Provider<AccountManager> configProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationPreferences> stateProvider) {
    return new RepositoryFactory(configProvider, gsonProvider, stateProvider);
  }

  /**
   * Only performs constructor injection; the gson and location fields remain unset.
   */
  public static PrivilegeChecker newInstance(AccountManager config) {
    return new PrivilegeChecker(config);
  }

  @Override
  public PrivilegeChecker get() {
    // The object must be constructed before its fields are injected, and those fields are null
    // until both inject calls have run.
    PrivilegeChecker instance = newInstance(configProvider.get());
    RepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    RepositoryMembersInjector.injectState(instance, stateProvider.get());
    return instance;
  }
}
