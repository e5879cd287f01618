package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.DoorBuildingDao;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies DoorBuildingDao, fetching a fresh AppDatabase from databaseProvider on each get(); this
 * class keeps no instance of its own.
 */
public final class DoorBuildingDaoFactory implements c_2<DoorBuildingDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DoorBuildingDaoFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DoorBuildingDao get() {
    return proxyProvideDoorBuildingDao(module, databaseProvider.get());
  }

  public static DoorBuildingDaoFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DoorBuildingDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to provideRecordDao on the module.
   */
  public static DoorBuildingDao proxyProvideDoorBuildingDao(DatabaseModule instance, AppDatabase database) {
    return f_2.f(instance.provideRecordDao(database));
  }
}
