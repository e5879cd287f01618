/*
 * Supplies a DoorBuildingDao by handing the provided AppDatabase to
 * DatabaseModule.provideRecordDao and checking the result for null.
 */
package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.DoorBuildingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorBuildingDaoFactory implements Factory<DoorBuildingDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DoorBuildingDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DoorBuildingDao get() {
    // Nothing is stored here, so each call resolves the database provider and asks
    // provideRecordDao again.
    return proxyProvideDoorBuildingDao(module, databaseProvider.get());
  }

  public static DoorBuildingDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DoorBuildingDaoFactory(module, databaseProvider);
  }

  public static DoorBuildingDao proxyProvideDoorBuildingDao(DatabaseModule instance, AppDatabase database) {
    // Throws a NullPointerException when provideRecordDao returns null, so no null DAO is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordDao(database));
  }
}
