package app.iot;

import android.content.Context;

import com.privovio.data.models.iot.RegisterResult;

import storage.PreferenceStore;

/**
 * Class used to retrieve aws iot preferences
 */
public class AwsIotPreferences extends PreferenceStore {

  private static final String KEY_MESSAGE_BROKER_ENDPOINT = "key_message_broker_endpoint";
  private static final String KEY_MESSAGE_BROKER_TLS_PORT = "key_message_broker_tls_port";
  private static final String KEY_COMPANY_ID = "key_company_id";
  private static final String KEY_SERVICE_ID = "key_service_id";

  AwsIotPreferences(Context context) {
    // All values below live in the "aws_iot" preference file.
    super(context, "aws_iot", false);
  }

  /**
   * Retrieve aws iot message broker endpoint
   */
  public String getMessageBrokerEndpoint() {
    // Empty string until a register result has been saved.
    return sharedPreferences.getString(KEY_MESSAGE_BROKER_ENDPOINT, "");
  }

  /**
   * Retrieve aws iot company id
   */
  public String getCompanyId() {
    return sharedPreferences.getString(KEY_COMPANY_ID, "");
  }

  /**
   * Retrieve aws iot message broker tls port
   */
  public int getMessageBrokerTlsPort() {
    // -1 means no port has been saved yet.
    return sharedPreferences.getInt(KEY_MESSAGE_BROKER_TLS_PORT, -1);
  }

  /**
   * Retrieve aws iot service id
   */
  public String getServiceId() {
    return sharedPreferences.getString(KEY_SERVICE_ID, "");
  }

  /**
   * Save aws iot register result to preference
   */
  public void saveRegisterResult(RegisterResult registerResult) {
    // A null result leaves every previously stored value in place.
    if (registerResult == null) {
      return;
    }
    getEditor().putInt(KEY_MESSAGE_BROKER_TLS_PORT, registerResult.getAws_iot_message_broker_tls_port());
    getEditor().putString(KEY_MESSAGE_BROKER_ENDPOINT, registerResult.getAws_iot_message_broker_endpoint());
    getEditor().putString(KEY_COMPANY_ID, registerResult.getCompany_id());
    getEditor().putString(KEY_SERVICE_ID, registerResult.getService_id());
    getEditor().commit();
  }
}
