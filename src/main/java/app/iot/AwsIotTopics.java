package app.iot;

import com.google.gson.Gson;
import com.privovio.data.models.iot.aws.ConnectEvent;
import com.privovio.data.models.iot.aws.ConnectEventData;

/**
 * Class used to build aws iot topic
 */
public class AwsIotTopics {

  /**
   * Same service name the certificate registration sends.
   */
  private static final String AWS_SERVICE = "android_client";

  /**
   * Build status topic
   */
  public static String getStatusTopic(String companyId, String uniqueId) {
    return syncStatusTopic(companyId, uniqueId);
  }

  /**
   * Build aws iot connect event json
   */
  public static String buildOnlineEventJson(String uniqueId) {
    return buildConnectEventJson(uniqueId, true);
  }

  /**
   * Build aws iot connect event json
   */
  public static String buildConnectEventJson(String uniqueId, boolean isOnline) {
    ConnectEventData data = new ConnectEventData(isOnline);
    ConnectEvent event = new ConnectEvent(data,
      AWS_SERVICE + "/" + uniqueId + ".status_changed");
    return new Gson().toJson(event);
  }

  /**
   * Build aws iot sync status topic
   */
  public static String syncStatusTopic(String companyId, String uniqueId) {
    // E.g. companyId "c1", uniqueId "u1" gives "uid/sync/c1/android_client/u1/status_changed".
    return "uid/sync/" + companyId + "/" + AWS_SERVICE + "/" + uniqueId + "/status_changed";
  }

  /**
   * Build aws iot rpc request topic
   */
  public static String rpcRequestTopic(String companyId, String userId, String uniqueId) {
    // "+" is the MQTT single-level wildcard, so any rpc id matches, e.g.
    // "uid/sync/c1/user/42:u1/rpc/+/request".
    return "uid/sync/" + companyId + "/user/" + userId + ":" + uniqueId + "/rpc/+/request";
  }
}
