package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.DeviceLiveHistoryDao;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies DeviceLiveHistoryDao with an AppDatabase fetched from databaseProvider on each get();
 * no instance is held here.
 */
public final class DeviceLiveHistoryDaoFactory implements c_2<DeviceLiveHistoryDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DeviceLiveHistoryDaoFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceLiveHistoryDao get() {
    return proxyProvideDeviceLiveHistoryDao(module, databaseProvider.get());
  }

  public static DeviceLiveHistoryDaoFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DeviceLiveHistoryDaoFactory(module, databaseProvider);
  }

  /**
   * The DAO is obtained via provideUserDao on the module.
   */
  public static DeviceLiveHistoryDao proxyProvideDeviceLiveHistoryDao(DatabaseModule instance,
      AppDatabase database) {
    return f_2.f(instance.provideUserDao(database));
  }
}
