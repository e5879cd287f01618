package app.injection2;

import android.content.Context;

import com.privovio.data.local.AppDatabase;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies AppDatabase from provideAppDatabase; each get() requests the context again and calls
 * the module anew, so any reuse depends on the module.
 */
public final class AppDatabaseFactory implements c_2<AppDatabase> {
  private final DatabaseModule module;

  private final a_2<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      a_2<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance, Context context) {
    return f_2.f(instance.provideAppDatabase(context));
  }
}
