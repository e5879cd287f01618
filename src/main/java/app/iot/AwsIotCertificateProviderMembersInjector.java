/*
 * Assigns the four package-visible dependency fields of AwsIotCertificateProvider directly.
 * fetchKeyStore and registration dereference all of them, so each must run before use.
 */
package app.iot;

import account.AccountManager;

import app.preference.AppPreferences;

import network.IotRegistrationRepository;

public final class AwsIotCertificateProviderMembersInjector {
  /**
   * Stores the session that fetchKeyStore checks for login and reads the certificate id from.
   */
  public static void injectUserSession(AwsIotCertificateProvider instance, AccountManager session) {
    instance.userSession = session;
  }

  public static void injectDeviceSettings(AwsIotCertificateProvider instance,
      AppPreferences deviceSettings) {
    instance.deviceSettings = deviceSettings;
  }

  public static void injectIotPreferences(AwsIotCertificateProvider instance,
      AwsIotPreferences iotPreferences) {
    instance.iotPreferences = iotPreferences;
  }

  public static void injectRegisterApi(AwsIotCertificateProvider instance,
      IotRegistrationRepository registerApi) {
    instance.registerApi = registerApi;
  }
}
