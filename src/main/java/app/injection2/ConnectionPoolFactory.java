package app.injection2;

import android.content.Context;

import analytics.Analytics;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Despite the name, this supplies Analytics: createConnectionPool returns a new AnalyticsImpl for
 * the context on every get().
 */
public final class ConnectionPoolFactory implements c_2<Analytics> {
  private final NetworkModule module;

  private final a_2<Context> contextProvider;

  public ConnectionPoolFactory(NetworkModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return proxyProvideConnectionPool(module, contextProvider.get());
  }

  public static ConnectionPoolFactory create(NetworkModule module,
      a_2<Context> contextProvider) {
    return new ConnectionPoolFactory(module, contextProvider);
  }

  /**
   * Only the context is needed to build it.
   */
  public static Analytics proxyProvideConnectionPool(NetworkModule instance, Context context) {
    return f_2.f(instance.createConnectionPool(context));
  }
}
