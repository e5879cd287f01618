/*
 * Dagger factory that builds a fresh AwsPushClient on each get(). The Analytics provider feeds the
 * constructor, and the other three providers are then read and written into the client through
 * AwsPushClientInjector. Providers are stored, not read, at construction, so every get() asks each
 * of them again.
 */
package app.push;

import android.content.Context;

import account.AccountManager;

import app.iot.AwsIotPreferences;

import analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsPushClientFactory implements Factory<AwsPushClient> {
  private final Provider<Analytics> configProvider;

  private final Provider<AccountManager> awsConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AwsIotPreferences> accountManagerProvider;

  public AwsPushClientFactory(Provider<Analytics> configProvider,
      Provider<AccountManager> awsConfigProvider, Provider<Context> contextProvider,
      Provider<AwsIotPreferences> accountManagerProvider) {
    this.configProvider = configProvider;
    this.awsConfigProvider = awsConfigProvider;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AwsPushClient get() {
    // The client must exist before the injectors can write into it; the three injections set
    // separate fields, so their order among themselves has no effect.
    AwsPushClient instance = newInstance(configProvider.get());
    AwsPushClientInjector.injectAwsConfig(instance, awsConfigProvider.get());
    AwsPushClientInjector.injectContext(instance, contextProvider.get());
    AwsPushClientInjector.injectAccountManager(instance, accountManagerProvider.get());
    return instance;
  }

  public static AwsPushClientFactory create(Provider<Analytics> configProvider,
      Provider<AccountManager> awsConfigProvider, Provider<Context> contextProvider,
      Provider<AwsIotPreferences> accountManagerProvider) {
    return new AwsPushClientFactory(configProvider, awsConfigProvider, contextProvider, accountManagerProvider);
  }

  /**
   * Returns a client whose injected fields are still null.
   */
  public static AwsPushClient newInstance(Analytics config) {
    return new AwsPushClient(config);
  }
}
