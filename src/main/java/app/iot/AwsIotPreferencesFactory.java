/*
 * Dagger factory for AwsIotPreferences, whose constructor is package-private, which is why this
 * factory sits in the same package. create wraps a Context provider, and newInstance builds one
 * store directly.
 */
package app.iot;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsIotPreferencesFactory implements Factory<AwsIotPreferences> {
  private final Provider<Context> provider;

  public AwsIotPreferencesFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AwsIotPreferences get() {
    return newInstance(provider.get());
  }

  public static AwsIotPreferencesFactory create(Provider<Context> provider) {
    return new AwsIotPreferencesFactory(provider);
  }

  public static AwsIotPreferences newInstance(Context context) {
    return new AwsIotPreferences(context);
  }
}
