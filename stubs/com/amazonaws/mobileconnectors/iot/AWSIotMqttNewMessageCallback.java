/*
 * Stand-in for the AWS IoT Android SDK (com.amazonaws:aws-android-sdk-iot), which no registry here
 * serves: only the members the app calls. The MQTT work is handed on to Eclipse Paho.
 */
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
  void onMessageArrived(String topic, byte[] data);
}
