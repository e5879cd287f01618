package app.iot;

import android.content.Context;

import ml.c_2;

import sn.a_2;

/**
 * Each get() builds a new MqttClient from the provider's Context; no instance is shared.
 */
public final class MqttClientFactory implements c_2<MqttClient> {
  private final a_2<Context> provider;

  public MqttClientFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public MqttClient get() {
    return newInstance(provider.get());
  }

  public static MqttClientFactory create(a_2<Context> provider) {
    return new MqttClientFactory(provider);
  }

  public static MqttClient newInstance(Context context) {
    return new MqttClient(context);
  }
}
