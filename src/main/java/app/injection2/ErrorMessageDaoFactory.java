/*
 * Supplies an ErrorMessageDao by passing the provided AppDatabase to
 * DatabaseModule.provideVisitorDao and rejecting a null result.
 */
package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.ErrorMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorMessageDaoFactory implements Factory<ErrorMessageDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ErrorMessageDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ErrorMessageDao get() {
    // The database provider is resolved on every call, and no DAO is cached in this class.
    return proxyProvideErrorMessageDao(module, databaseProvider.get());
  }

  public static ErrorMessageDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ErrorMessageDaoFactory(module, databaseProvider);
  }

  public static ErrorMessageDao proxyProvideErrorMessageDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideVisitorDao becomes a NullPointerException instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitorDao(database));
  }
}
