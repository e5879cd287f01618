package account;

import com.google.gson.Gson;

import app.preference.LocationPreferences;

import account.AccountManager;

import ml.c_2;

import sn.a_2;

public final class RepositoryFactory implements c_2<PrivilegeChecker> {
  private final a_2<AccountManager> configProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<LocationPreferences> stateProvider;

  public RepositoryFactory(
      a_2<AccountManager> configProvider,
      a_2<Gson> gsonProvider,
      a_2<LocationPreferences> stateProvider) {
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.stateProvider = stateProvider;
  }

  public static RepositoryFactory create(
      a_2<AccountManager> configProvider,
      a_2<Gson> gsonProvider,
      a_2<LocationPreferences> stateProvider) {
    return new RepositoryFactory(configProvider, gsonProvider, stateProvider);
  }

  /**
   * AccountManager is the only constructor dependency; Gson and LocationPreferences are set
   * afterwards.
   */
  public static PrivilegeChecker newInstance(AccountManager config) {
    return new PrivilegeChecker(config);
  }

  @Override
  public PrivilegeChecker get() {
    // The config provider is read first, and the two injected fields are still unset while the
    // constructor runs.
    PrivilegeChecker instance = newInstance(configProvider.get());
    RepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    RepositoryMembersInjector.injectState(instance, stateProvider.get());
    return instance;
  }
}
