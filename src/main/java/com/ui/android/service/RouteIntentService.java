/*
 * Forwards route requests that arrive as intents to ActivityRouter. An intent with the route
 * action supplies a URL, an optional bundle and optional flags. The URL is turned into a route
 * path, and the navigation result is only logged.
 */
package com.ui.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import route.Request;
import route.RouteCallback;

import logging.Logger;
import logging.LoggerFactory;

import router.ActivityRouter;

public class RouteIntentService extends IntentService {
    /**
     * Tagged logger, used by onHandleIntent and by both methods of the route callback.
     */
    Logger logger = LoggerFactory.getInstance().getLogger("ui", "RouteIntentService");

    public RouteIntentService() {
        // IntentService uses this name for its worker thread.
        super("router");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        logger.log("onHandleIntent:" + intent);
        // Android may pass a null intent when it restarts the service, so nothing is routed in
        // that case.
        if (intent == null) {
            return;
        }
        if ("com.privovio.passport.ACTION_DO_ROUTE".equals(intent.getAction())) {
            final Bundle extra = intent.getBundleExtra("EXTRA_BUNDLE");
            final String url = intent.getStringExtra("EXTRA_ROUTE_URL");
            // If the flags extra is missing it defaults to 0, so no extra flags are applied.
            final int flags = intent.getIntExtra("EXTRA_ROUTE_FLAG",0x0);
            if (!TextUtils.isEmpty(url)) {
                // The app scheme prefix is turned into a route path
                ActivityRouter.build(url.replace("uum://", "/"))
                        .withBundle(extra)
                        .withFlags(flags)
                        .withCallback(new RouteCallback() {
                            @Override
                            public void onSuccess(Request request) {
                                logger.log("onSuccess:" + request);
                            }

                            @Override
                            public void onError(Request request, int code) {
                                logger.log("onError:" + request + "," + code);
                            }
                        }).navigate(this);
            }
        }
    }
}
