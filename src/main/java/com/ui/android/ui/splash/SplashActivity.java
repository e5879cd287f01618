/*
 * Splash screen that forwards straight to the main page. onCreate injects the activity, logs the
 * launching intent's action, and routes to "/main" with EXTRA_IS_LAUNCH set to true. Any intent
 * extras and the action are passed along. The splash then finishes itself, so it does not stay in
 * the back stack behind the main page.
 */
package com.ui.android.ui.splash;

import android.os.Bundle;

import base.BaseActivity;
import app.di2.AppComponentFactory;
import logging.Logger;
import logging.LoggerFactory;
import route.Request;
import route.RouteCallback;
import router.ActivityRouter;
import router.RouteBuilder;

public class SplashActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getInstance().getLogger("ui", "SplashActivity");

    @Override
    protected boolean isNavigationBarTransparent() {
        return false;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return res.R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // activity's setup runs.
        AppComponentFactory.INSTANCE.inject(this);
        super.onCreate(savedInstanceState);

        logger.log("onCreate==>>" + "action:" + this.getIntent().getAction());
        openMainPage();
    }

    private void openMainPage() {
        RouteBuilder actionBuilder = ActivityRouter.build("/main").withBoolean("EXTRA_IS_LAUNCH", true);
        // Extras and the action are forwarded only when the intent carries extras. Otherwise only
        // the launch flag is sent.
        if (getIntent().getExtras() != null) {
            actionBuilder.withExtras(getIntent().getExtras()).withString("action", getIntent().getAction());
        }
        actionBuilder
                .withCallback(new RouteCallback() {
                    @Override
                    public void onSuccess(Request request) {
                        finish();
                    }

                    @Override
                    public void onError(Request request, int code) {
                    }
                }).navigate(this);
        // finish() also runs right after navigate returns, whether or not the route succeeds.
        finish();
    }
}
