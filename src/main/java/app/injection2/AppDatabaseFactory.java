/*
 * Turns a Context from its provider into an AppDatabase by calling
 * DatabaseModule.provideAppDatabase on each get(), and rejects a null result.
 */
package app.injection2;

import android.content.Context;

import com.privovio.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // This class holds no cached database, so every call reaches provideAppDatabase again.
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance, Context context) {
    // Throws a NullPointerException if provideAppDatabase returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
