/*
 * Stand-in for the AWS IoT Android SDK (com.amazonaws:aws-android-sdk-iot), which no registry here
 * serves: only the members the app calls. The MQTT work is handed on to Eclipse Paho.
 */
package com.amazonaws.mobileconnectors.iot;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;

/**
 * An MQTT connection to the account's message broker. The endpoint is a host, or host:port; without
 * a port the connect call's default port is used (8883, or 443 for the ALPN variant).
 */
public class AWSIotMqttManager {
  private final String clientId;
  private final String endpoint;
  private int keepAliveSeconds = 30;
  private boolean autoReconnect = true;
  private AWSIotMqttLastWillAndTestament lastWill;
  private MqttAsyncClient client;

  public AWSIotMqttManager(String clientId, String endpoint) {
    this.clientId = clientId;
    this.endpoint = endpoint;
  }

  public void setKeepAlive(int seconds) {
    keepAliveSeconds = seconds;
  }

  public void setAutoReconnect(boolean enabled) {
    autoReconnect = enabled;
  }

  public void setAutoResubscribe(boolean enabled) {
    // Paho keeps subscriptions of a session that is not clean; the app subscribes again itself.
  }

  public void setMqttLastWillAndTestament(AWSIotMqttLastWillAndTestament lastWill) {
    this.lastWill = lastWill;
  }

  public void connect(KeyStore keyStore, AWSIotMqttClientStatusCallback callback) {
    connectTo(8883, keyStore, callback);
  }

  public void connectUsingALPN(KeyStore keyStore, AWSIotMqttClientStatusCallback callback) {
    connectTo(443, keyStore, callback);
  }

  private void connectTo(int defaultPort, KeyStore keyStore, AWSIotMqttClientStatusCallback callback) {
    try {
      if (keyStore == null || keyStore.size() == 0) {
        throw new KeyStoreException("no client certificate in the keystore");
      }
      String hostPort = endpoint.contains(":") ? endpoint : endpoint + ":" + defaultPort;
      // The SDK opens a TLS connection that presents the keystore's client certificate, and on
      // port 443 it negotiates ALPN. This stub connects over plain TCP instead. It only checks
      // that the keystore is not null or empty and never uses its entries.
      client = new MqttAsyncClient("tcp://" + hostPort, clientId, new MemoryPersistence());
      client.setCallback(new MqttCallbackExtended() {
        @Override public void connectComplete(boolean reconnect, String serverURI) {
          if (reconnect) callback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
        }

        @Override public void connectionLost(Throwable cause) {
          callback.onStatusChanged(autoReconnect
              ? AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting
              : AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, cause);
        }

        @Override public void messageArrived(String topic, MqttMessage message) {
        }

        @Override public void deliveryComplete(IMqttDeliveryToken token) {
        }
      });
      MqttConnectOptions options = new MqttConnectOptions();
      options.setKeepAliveInterval(keepAliveSeconds);
      options.setAutomaticReconnect(autoReconnect);
      options.setCleanSession(true);
      if (lastWill != null) {
        options.setWill(lastWill.topic, lastWill.message.getBytes(StandardCharsets.UTF_8), lastWill.qos.value, false);
      }
      callback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
      client.connect(options, null, new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken token) {
          callback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
        }

        @Override public void onFailure(IMqttToken token, Throwable exception) {
          callback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, exception);
        }
      });
    } catch (MqttException | KeyStoreException e) {
      callback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
    }
  }

  public boolean disconnect() {
    try {
      if (client != null && client.isConnected()) client.disconnect().waitForCompletion(5000);
      if (client != null) client.close();
      return true;
    } catch (MqttException e) {
      return false;
    }
  }

  public void publishString(String message, String topic, AWSIotMqttQos qos,
      AWSIotMqttMessageDeliveryCallback callback, Object userData) {
    try {
      // The real SDK queues publishes made while offline by default. This stub has no queue:
      // publishing before connect throws a NullPointerException on the null client, and publishing
      // while Paho is disconnected throws, which is reported as Fail.
      client.publish(topic, message.getBytes(StandardCharsets.UTF_8), qos.value, false, null, new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken token) {
          if (callback != null) callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Success, userData);
        }

        @Override public void onFailure(IMqttToken token, Throwable exception) {
          if (callback != null) callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Fail, userData);
        }
      });
    } catch (MqttException e) {
      if (callback != null) callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Fail, userData);
    }
  }

  public void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttSubscriptionStatusCallback statusCallback,
      AWSIotMqttNewMessageCallback messageCallback) {
    try {
      client.subscribe(topic, qos.value, null, new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken token) {
          statusCallback.onSuccess();
        }

        @Override public void onFailure(IMqttToken token, Throwable exception) {
          statusCallback.onFailure(exception);
        }
      }, (t, message) -> messageCallback.onMessageArrived(t, message.getPayload()));
    } catch (MqttException e) {
      statusCallback.onFailure(e);
    }
  }
}
