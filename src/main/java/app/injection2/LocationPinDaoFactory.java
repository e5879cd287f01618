/*
 * Supplies a LocationPinDao by passing the provided AppDatabase to
 * DatabaseModule.provideNfcCardDao and checking the result for null.
 */
package app.injection2;

import com.privovio.data.local.AppDatabase;

import db.LocationPinDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPinDaoFactory implements Factory<LocationPinDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public LocationPinDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationPinDao get() {
    // Every call resolves the database provider and asks provideNfcCardDao again, because this
    // class caches nothing.
    return proxyProvideLocationPinDao(module, databaseProvider.get());
  }

  public static LocationPinDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new LocationPinDaoFactory(module, databaseProvider);
  }

  public static LocationPinDao proxyProvideLocationPinDao(DatabaseModule instance, AppDatabase database) {
    // Throws a NullPointerException if provideNfcCardDao yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideNfcCardDao(database));
  }
}
