package com.ui.android.ui.setting;

import android.content.Context;

import inject.Factory;

public final class SettingControllerProvider implements Factory<SettingController> {

    /**
     * Creates a new SettingController for the given context on every call.
     */
    public static SettingController createController(Context context) {
        return new SettingController(context);
    }
}
