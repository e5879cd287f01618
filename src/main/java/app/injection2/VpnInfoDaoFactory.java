/*
 * Supplies a VpnInfoDao by handing the provided AppDatabase to DatabaseModule.provideAssignDao and
 * rejecting a null result.
 */
package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.VpnInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnInfoDaoFactory implements Factory<VpnInfoDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public VpnInfoDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VpnInfoDao get() {
    // Each call resolves the database provider and asks provideAssignDao again, because this class
    // caches nothing.
    return proxyProvideVpnInfoDao(module, databaseProvider.get());
  }

  public static VpnInfoDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new VpnInfoDaoFactory(module, databaseProvider);
  }

  public static VpnInfoDao proxyProvideVpnInfoDao(DatabaseModule instance, AppDatabase database) {
    // Throws a NullPointerException if provideAssignDao returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAssignDao(database));
  }
}
