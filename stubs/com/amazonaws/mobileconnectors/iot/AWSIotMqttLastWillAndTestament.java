/*
 * Stand-in for the AWS IoT Android SDK (com.amazonaws:aws-android-sdk-iot), which no registry here
 * serves: only the members the app calls. The MQTT work is handed on to Eclipse Paho.
 */
package com.amazonaws.mobileconnectors.iot;

public class AWSIotMqttLastWillAndTestament {
  final String topic;
  final String message;
  final AWSIotMqttQos qos;

  public AWSIotMqttLastWillAndTestament(String topic, String message, AWSIotMqttQos qos) {
    this.topic = topic;
    this.message = message;
    this.qos = qos;
  }
}
