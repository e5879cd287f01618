package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.LocationPinDao;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies LocationPinDao from a database fetched on every get(); this class keeps no reference to
 * either.
 */
public final class LocationPinDaoFactory implements c_2<LocationPinDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public LocationPinDaoFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationPinDao get() {
    return proxyProvideLocationPinDao(module, databaseProvider.get());
  }

  public static LocationPinDaoFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new LocationPinDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to provideNfcCardDao on the module.
   */
  public static LocationPinDao proxyProvideLocationPinDao(DatabaseModule instance, AppDatabase database) {
    return f_2.f(instance.provideNfcCardDao(database));
  }
}
