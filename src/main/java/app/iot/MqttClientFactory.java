/*
 * Dagger factory that builds an MqttClient from the provided Context. create wraps the provider,
 * and newInstance constructs one instance directly.
 */
package app.iot;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttClientFactory implements Factory<MqttClient> {
  private final Provider<Context> provider;

  public MqttClientFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public MqttClient get() {
    return newInstance(provider.get());
  }

  public static MqttClientFactory create(Provider<Context> provider) {
    return new MqttClientFactory(provider);
  }

  public static MqttClient newInstance(Context context) {
    return new MqttClient(context);
  }
}
