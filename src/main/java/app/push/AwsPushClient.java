/*
 * Starts and stops an MQTT push connection by sending intents to AwsMqttService whose
 * "extra_action" extra is 1 to connect or 2 to disconnect. start goes through registerClient and
 * connects only when awsConfig reports AWS as enabled. stop goes through unregisterClient and
 * disconnects only when accountManager holds a non-empty service id. The constructor stores
 * nothing, so all three fields must be filled through AwsPushClientInjector before either path
 * runs.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import account.AccountManager;

import app.iot.AwsIotPreferences;

import com.ui.android.cmpts.push.aws.AwsMqttService;

import analytics.Analytics;

import logging.Logger;
import logging.LoggerFactory;

public class AwsPushClient {

private static final Logger log = LoggerFactory.getInstance().getLogger("http", "PushHttpService");

    /**
     * Package-private so AwsPushClientInjector can assign these fields; each stays null until it
     * is injected.
     */
    AccountManager awsConfig;
    Context context;
    AwsIotPreferences accountManager;

    public AwsPushClient(Analytics config) {
         log.log("PushHttpService init");
    }

    private boolean isAwsAvailable() {
        return awsConfig.isAwsEnabled();
    }

    private void connectAwsMqtt() {
        log.log("connectAwsMqtt");
        Intent pushService = new Intent(context, AwsMqttService.class);
        pushService.putExtra("extra_action", 1);
        startServiceCompat(pushService);
    }

    private void disconnectAwsMqtt() {
        log.log("disConnectAwsMqtt");
        Intent pushService = new Intent(context, AwsMqttService.class);
        pushService.putExtra("extra_action", 2);
        startServiceCompat(pushService);
    }

    private void registerClientAws() {
        log.log("registerClientAWS");
        if (!isAwsAvailable()) return;
        connectAwsMqtt();
    }

    /**
     * startForegroundService exists only from API 26, so it is used there and the plain
     * startService call is kept for older levels.
     */
    private void startServiceCompat(Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void unregisterClientAws() {
        log.log("unregisterClientAWS");
        // TextUtils.isEmpty treats null and "" alike, so a stop with no saved service id sends no
        // intent at all.
        if (TextUtils.isEmpty(accountManager.getServiceId())) return;
        disconnectAwsMqtt();
    }

    public void registerClient() {
        log.log("registerClient");
        registerClientAws();
    }

    public void unregisterClient() {
        unregisterClientAws();
    }

    /** On sign-in, and when a network appears: connects push. */
    public void start() {
        registerClient();
    }

    /** On sign-out: disconnects push. */
    public void stop() {
        unregisterClient();
    }
}
