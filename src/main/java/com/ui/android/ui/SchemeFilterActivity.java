/*
 * Entry activity that hands itself to SchemeRouter to resolve the link it was opened with. It
 * finishes whether routing succeeds or fails, so it stays on screen only until the callback
 * arrives.
 */
package com.ui.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import route.Request;
import route.RouteCallback;

import logging.LogUtils;

import router.SchemeRouter;

public class SchemeFilterActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        SchemeRouter.route(this, new RouteCallback() {
            @Override
            public void onSuccess(Request request) {
                LogUtils.d("onSuccess");
                finish();
            }

            @Override
            public void onError(Request request, int code) {
                LogUtils.d("onError");
                finish();
            }
        });
    }
}
