package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.ErrorMessageDao;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies ErrorMessageDao, asking databaseProvider for the database every time get() runs;
 * nothing is cached in this class.
 */
public final class ErrorMessageDaoFactory implements c_2<ErrorMessageDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public ErrorMessageDaoFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ErrorMessageDao get() {
    return proxyProvideErrorMessageDao(module, databaseProvider.get());
  }

  public static ErrorMessageDaoFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new ErrorMessageDaoFactory(module, databaseProvider);
  }

  /**
   * It comes from provideVisitorDao on the module.
   */
  public static ErrorMessageDao proxyProvideErrorMessageDao(DatabaseModule instance, AppDatabase database) {
    return f_2.f(instance.provideVisitorDao(database));
  }
}
