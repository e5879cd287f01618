/*
 * Assigns the account manager and MQTT client fields of CheckJobService directly. The parameter
 * names differ from the target field names.
 */
package app.iot;

import account.AccountManager;

import com.ui.android.cmpts.push.aws.CheckJobService;

public final class CheckJobServiceMembersInjector {
  public static void injectDispatcher(CheckJobService instance, AccountManager dispatcher) {
    instance.accountManager = dispatcher;
  }

  public static void injectMqttClient(CheckJobService instance, MqttClient mqttManager) {
    instance.awsMqttManager = mqttManager;
  }
}
