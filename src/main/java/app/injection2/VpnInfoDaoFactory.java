package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.VpnInfoDao;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies VpnInfoDao by asking databaseProvider for an AppDatabase on every get(); nothing is
 * cached here.
 */
public final class VpnInfoDaoFactory implements c_2<VpnInfoDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public VpnInfoDaoFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VpnInfoDao get() {
    return proxyProvideVpnInfoDao(module, databaseProvider.get());
  }

  public static VpnInfoDaoFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new VpnInfoDaoFactory(module, databaseProvider);
  }

  /**
   * The DAO comes from provideAssignDao, not a method named after VpnInfoDao.
   */
  public static VpnInfoDao proxyProvideVpnInfoDao(DatabaseModule instance, AppDatabase database) {
    return f_2.f(instance.provideAssignDao(database));
  }
}
