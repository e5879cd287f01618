/*
 * Fills the dependency fields of AwsMqttService by direct assignment, one field per method with no
 * checks. Several target fields are named differently from the parameters: dispatcher goes to
 * accountManager, mqttClient to awsMqttManager, certificateManager to keystoreHelperV2,
 * deviceSettings to mAppPreference, and notifier to serverHolder. The service must be able to see
 * these fields from this package.
 */
package app.iot;

import android.content.Context;

import account.AccountManager;

import com.google.gson.Gson;
import com.ui.android.cmpts.push.aws.AwsMqttService;

import app.preference.AppPreferences;

import repository.DoorAccessRepository;

import app.ServerHolder;

public final class AwsMqttServiceMembersInjector {
  public static void injectDispatcher(AwsMqttService instance, AccountManager dispatcher) {
    instance.accountManager = dispatcher;
  }

  public static void injectIotPreferences(AwsMqttService instance,
      AwsIotPreferences iotPreferences) {
    instance.awsIotPreference = iotPreferences;
  }

  public static void injectMqttClient(AwsMqttService instance, MqttClient mqttClient) {
    instance.awsMqttManager = mqttClient;
  }

  public static void injectRepository(AwsMqttService instance, DoorAccessRepository repository) {
    instance.doorAccessRepository = repository;
  }

  public static void injectGson(AwsMqttService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCertificateManager(AwsMqttService instance,
      AwsIotCertificateProvider certificateManager) {
    instance.keystoreHelperV2 = certificateManager;
  }

  public static void injectDeviceSettings(AwsMqttService instance, AppPreferences deviceSettings) {
    instance.mAppPreference = deviceSettings;
  }

  public static void injectContext(AwsMqttService instance, Context context) {
    instance.context = context;
  }

  public static void injectNotifier(AwsMqttService instance, ServerHolder notifier) {
    instance.serverHolder = notifier;
  }
}
