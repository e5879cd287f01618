/*
 * Supplies a DeviceLiveHistoryDao by passing an AppDatabase from its provider to
 * DatabaseModule.provideUserDao, which is the module method this factory is bound to.
 */
package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.DeviceLiveHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceLiveHistoryDaoFactory implements Factory<DeviceLiveHistoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DeviceLiveHistoryDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceLiveHistoryDao get() {
    // The database provider is resolved on every call, so the DAO is requested from whatever
    // AppDatabase that provider currently yields.
    return proxyProvideDeviceLiveHistoryDao(module, databaseProvider.get());
  }

  public static DeviceLiveHistoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DeviceLiveHistoryDaoFactory(module, databaseProvider);
  }

  public static DeviceLiveHistoryDao proxyProvideDeviceLiveHistoryDao(DatabaseModule instance,
      AppDatabase database) {
    // A null DAO from provideUserDao surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(database));
  }
}
