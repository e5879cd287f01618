package app.iot;

import android.content.Context;

/**
 * The state of the push connection: connected to the broker, and subscribed to the user's RPC
 * topic. AwsMqttService sets it and CheckJobService reads it.
 */
public class MqttClient {
  private volatile boolean connected;
  private volatile boolean subscribed;

  public MqttClient(Context context) {
  }

  public boolean isConnected() {
    return connected;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }
}
