/*
 * Assigns dependencies directly to AwsPushClient's package-private fields;
 * AwsPushClientFactory.get calls all three right after construction, and the client's start and
 * stop paths read these fields.
 */
package app.push;

import android.content.Context;

import account.AccountManager;

import app.iot.AwsIotPreferences;

public final class AwsPushClientInjector {
  public static void injectAwsConfig(AwsPushClient instance, AccountManager awsConfig) {
    instance.awsConfig = awsConfig;
  }

  public static void injectContext(AwsPushClient instance, Context context) {
    instance.context = context;
  }

  public static void injectAccountManager(AwsPushClient instance,
      AwsIotPreferences accountManager) {
    instance.accountManager = accountManager;
  }
}
