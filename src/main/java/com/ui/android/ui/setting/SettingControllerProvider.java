/*
 * Supplies SettingController instances for dependency injection. get() reads a Context from the
 * stored provider and builds a new controller with it on each call.
 */
package com.ui.android.ui.setting;

import android.content.Context;

import dagger.internal.Factory;

public final class SettingControllerProvider implements Factory<SettingController> {

    /**
     * Static, so a controller can be built from a Context without a provider.
     */
    public static SettingController createController(Context context) {
        return new SettingController(context);
    }

    private final javax.inject.Provider<Context> contextProvider;

    public SettingControllerProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingController get() {
        return createController(contextProvider.get());
    }
}
