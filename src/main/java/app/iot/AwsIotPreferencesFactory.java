package app.iot;

import android.content.Context;

import ml.c_2;

import sn.a_2;

/**
 * Each get() builds a new AwsIotPreferences from the provider's Context; nothing is cached here.
 */
public final class AwsIotPreferencesFactory implements c_2<AwsIotPreferences> {
  private final a_2<Context> provider;

  public AwsIotPreferencesFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AwsIotPreferences get() {
    return newInstance(provider.get());
  }

  public static AwsIotPreferencesFactory create(a_2<Context> provider) {
    return new AwsIotPreferencesFactory(provider);
  }

  public static AwsIotPreferences newInstance(Context context) {
    return new AwsIotPreferences(context);
  }
}
