/*
 * Produces an Analytics instance: NetworkModule.createConnectionPool wraps the provided Context in
 * a new AnalyticsImpl.
 */
package app.injection2;

import android.content.Context;

import analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionPoolFactory implements Factory<Analytics> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ConnectionPoolFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    // Every call builds a separate AnalyticsImpl, because neither this class nor the module method
    // keeps one.
    return proxyProvideConnectionPool(module, contextProvider.get());
  }

  public static ConnectionPoolFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ConnectionPoolFactory(module, contextProvider);
  }

  public static Analytics proxyProvideConnectionPool(NetworkModule instance, Context context) {
    // The module returns a newly constructed object, so this null check only fires if
    // createConnectionPool is changed to return null.
    return Preconditions.checkNotNullFromProvides(instance.createConnectionPool(context));
  }
}
